package app.util

fun logEvent(name: String) {
    StringBuilder().apply { append("logEvent: ").append(name) }
    // The event name is passed on unchanged, with a null second argument.
    w8.a_2.a(t8.c_2.a).a(name, null)
}
