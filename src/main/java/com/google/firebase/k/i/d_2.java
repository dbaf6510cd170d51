package com.google.firebase.k.i;

import com.google.firebase.k.f;
import com.google.firebase.k.g;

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
 * Builds a JSON encoder that can be configured with {@link com.google.firebase.k.d_2} and
 * {@link f} instances for custom classes.
 */
public final class d_2 implements com.google.firebase.k.h.b_2 {

  // Used when no encoder is registered for a type.
  private static final com.google.firebase.k.d_2<Object> e =
      (obj, context) -> {
        // Default fallback for unregistered types. getCanonicalName returns null for anonymous and
        // local classes, so the message can read "null" for them.
        throw new com.google.firebase.k.b_2(
            "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      };
  private static final f<String> f = (obj, content) -> content.d(obj);
  private static final f<Boolean> g = (obj, content) -> content.e(obj);
  private static final b_2 h = new b_2();

  /**
   * A class has an entry in a or in b, never both: l and m each remove the class from the other
   * map.
   */
  private final Map<Class<?>, com.google.firebase.k.d_2<?>> a = new HashMap<>();

  private final Map<Class<?>, f<?>> b = new HashMap<>();

  private com.google.firebase.k.d_2<Object> c =
      d_2.e;
  private boolean d = false;

  /**
   * Built-in value encoders. Passing one of these classes to l later replaces the built-in one.
   */
  public d_2() {
    m(String.class, f);
    m(Boolean.class, g);
    m(Date.class, h);
  }

  @Override
  public com.google.firebase.k.h.b_2 a(Class clazz, com.google.firebase.k.d_2 encoder) {
    // Goes through l, so a registration made here also drops any value encoder for the same class.
    l(clazz, encoder);
    return this;
  }

  public com.google.firebase.k.a_2 f() {
    return new com.google.firebase.k.a_2() {
      @Override
      public String a(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
          b(obj, stringWriter);
        } catch (IOException ignored) {
          // Writes to memory should never throw IOExceptions.
        }
        return stringWriter.toString();
      }

      @Override
      public void b(Object obj, Writer writer) throws IOException {
        // The fields are read on every call, so a later h or registration change affects encoders
        // already returned by f.
        e_2 jsonValueWriter =
            new e_2(
                writer, d_2.this.a, d_2.this.b, d_2.this.c, d_2.this.d);
        jsonValueWriter.i(obj, false);
        // r runs only when i returns normally; an exception from i skips it.
        jsonValueWriter.r();
      }
    };
  }

  public d_2 g(com.google.firebase.k.h.a_2 jsonConfig) {
    jsonConfig.a(this);
    return this;
  }

  public d_2 h(boolean value) {
    d = value;
    return this;
  }

  /**
   * Registers a new {@link com.google.firebase.k.d_2} for the given class and drops any value
   * encoder registered for it.
   *
   * @param clazz class of type T that this encoder knows how to encode
   * @param encoder an instance of the {@link com.google.firebase.k.d_2} to invoke to
   *     encode a given type
   * @return this {@link d_2}
   */
  public <T> d_2 l(
      Class<T> clazz, com.google.firebase.k.d_2<? super T> encoder) {
    a.put(clazz, encoder);
    b.remove(clazz);
    return this;
  }

  public <T> d_2 m(Class<T> clazz, f<? super T> encoder) {
    b.put(clazz, encoder);
    a.remove(clazz);
    return this;
  }

  // Writes dates as ISO 8601 strings in UTC.
  private static final class b_2 implements f<Date> {
    private static final DateFormat a =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      // The pattern writes a literal 'Z', so the zone must be UTC or local times would be labelled
      // as UTC.
      a.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void a(Date obj, g content) throws IOException {
      content.d(a.format(obj));
    }
  }

}
