// Stand-in for the Tray preferences library (net.grandcentrix.tray): thrown when a stored value can't be read as the type asked for.
package net.grandcentrix.tray.core;

public class WrongTypeException extends Exception {
    public WrongTypeException(String message) {
        super(message);
    }
}
