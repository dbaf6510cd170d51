package com.draronor.apps.restorephotos;

/** An image entry of a Model_images folder; it carries no data of its own. */
public class ImageObject {
}
