package app.immerse

import com.prinovan.qibla.waitUntil
import java.time.Duration

/** Runs the main looper in 20 ms steps until condition holds (the ViewModels load on other threads). */
fun awaitUntil(condition: () -> Boolean) = waitUntil(Duration.ofMillis(20), condition)
