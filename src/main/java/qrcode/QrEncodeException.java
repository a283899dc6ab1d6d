/*
 * Checked exception for text that could not be encoded as a QR code.
 */
package qrcode;

/**
 * Thrown when a text cannot be encoded as a QR code (wraps zxing's WriterException).
 */
public class QrEncodeException extends Exception {

    /**
     * Keeps the underlying cause so callers can log it.
     */
    public QrEncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
