/*
 * Collects per-class JSON encoders and options, then builds a DataEncoder that writes any object
 * to a Writer or to a String. Registration fills two maps, object encoders and value encoders, and
 * keeps each class in only one of them; the constructor seeds String, Boolean and Date. Each
 * encode call makes a fresh JsonValueObjectEncoderContext from the current maps, fallback and null
 * setting, adds the root object and then closes the context.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds a JSON encoder that can be configured with {@link ObjectEncoder} and
 * {@link ValueEncoder} instances for custom classes.
 */
public final class JsonDataEncoderBuilder implements EncoderConfig<JsonDataEncoderBuilder> {

  // Used when no encoder is registered for a type.
  private static final ObjectEncoder<Object> DEFAULT_FALLBACK_ENCODER =
      (obj, context) -> {
        // Default fallback for unregistered types. getCanonicalName returns null for anonymous and
        // local classes, so the message can read "null" for them.
        throw new EncodingException(
            "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      };
  /**
   * Strings and booleans are passed straight to the context as plain JSON values, with no custom
   * shape.
   */
  private static final ValueEncoder<String> STRING_ENCODER = (obj, content) -> content.add(obj);
  private static final ValueEncoder<Boolean> BOOLEAN_ENCODER = (obj, content) -> content.add(obj);
  private static final TimestampEncoder TIMESTAMP_ENCODER = new TimestampEncoder();

  /**
   * A class has an entry in objectEncoders or in valueEncoders, never both: each registerEncoder
   * removes the class from the other map.
   */
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();

  private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

  private ObjectEncoder<Object> fallbackEncoder =
      JsonDataEncoderBuilder.DEFAULT_FALLBACK_ENCODER;
  private boolean ignoreNullValues = false;

  /**
   * Built-in value encoders. Registering an encoder for one of these classes later replaces the
   * built-in one.
   */
  public JsonDataEncoderBuilder() {
    registerEncoder(String.class, STRING_ENCODER);
    registerEncoder(Boolean.class, BOOLEAN_ENCODER);
    registerEncoder(Date.class, TIMESTAMP_ENCODER);
  }

  public DataEncoder build() {
    return new DataEncoder() {
      @Override
      public String encode(Object obj) {
        // The String form writes through the Writer form into an in-memory buffer and returns that
        // buffer's text.
        StringWriter stringWriter = new StringWriter();
        try {
          // If an IOException does occur, writing stops and whatever text was written until then
          // is still returned.
          encode(obj, stringWriter);
        } catch (IOException ignored) {
          // Writes to memory should never throw IOExceptions.
        }
        return stringWriter.toString();
      }

      @Override
      public void encode(Object obj, Writer writer) throws IOException {
        // The fields are read on every call, so a later ignoreNullValues or registration change
        // affects encoders already returned by build.
        JsonValueObjectEncoderContext jsonValueWriter =
            new JsonValueObjectEncoderContext(
                writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        jsonValueWriter.add(obj, false);
        // close runs only when add returns normally; an exception from add skips it.
        jsonValueWriter.close();
      }
    };
  }

  /**
   * The configurator receives this builder and registers its encoders on it; returning this allows
   * chaining.
   */
  public JsonDataEncoderBuilder configureWith(Configurator jsonConfig) {
    jsonConfig.configure(this);
    return this;
  }

  public JsonDataEncoderBuilder ignoreNullValues(boolean value) {
    ignoreNullValues = value;
    return this;
  }

  /**
   * Registers a new {@link ObjectEncoder} for the given class and drops any value encoder
   * registered for it.
   *
   * @param clazz class of type T that this encoder knows how to encode
   * @param encoder an instance of the {@link ObjectEncoder} to invoke to
   *     encode a given type
   * @return this {@link JsonDataEncoderBuilder}
   */
  public <T> JsonDataEncoderBuilder registerEncoder(
      Class<T> clazz, ObjectEncoder<? super T> encoder) {
    // put replaces an earlier object encoder for the same class, so the last registration wins.
    objectEncoders.put(clazz, encoder);
    valueEncoders.remove(clazz);
    return this;
  }

  public <T> JsonDataEncoderBuilder registerEncoder(Class<T> clazz, ValueEncoder<? super T> encoder) {
    // Same rule as the object form: registering a ValueEncoder for Date after a custom
    // ObjectEncoder for Date leaves only the value encoder.
    valueEncoders.put(clazz, encoder);
    objectEncoders.remove(clazz);
    return this;
  }

  // Writes dates as ISO 8601 strings in UTC.
  private static final class TimestampEncoder implements ValueEncoder<Date> {
    /**
     * The static formatter is shared by every encoder this class makes.
     */
    private static final DateFormat rfc339 =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      // The pattern writes a literal 'Z', so the zone must be UTC or local times would be labelled
      // as UTC.
      rfc339.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Date obj, ValueEncoderContext content) throws IOException {
      // Example: the instant at zero epoch milliseconds is written as "1970-01-01T00:00:00.000Z",
      // whatever the device's time zone.
      content.add(rfc339.format(obj));
    }
  }

}
