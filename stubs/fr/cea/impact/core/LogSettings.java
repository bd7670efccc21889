/*
 * Replacement for the outside logging library's LogSettings, written from HAL's calls: it prints
 * lines on standard output and times a step with one chrono.
 */
package fr.cea.impact.core;

public final class LogSettings {

    public static final Chrono chrono = new Chrono();

    private LogSettings() {
    }

    public static void printLn(String line) {
        System.out.println(line);
    }

    public static final class Chrono {

        private long startNanos;
        private long stopNanos;

        public void start() {
            startNanos = System.nanoTime();
        }

        public void stop() {
            stopNanos = System.nanoTime();
        }

        /** The label followed by the time in ms between the last start and stop. */
        public String getDeltaMsStr(String label) {
            return label + " " + (stopNanos - startNanos) / 1000000 + " ms";
        }
    }
}
