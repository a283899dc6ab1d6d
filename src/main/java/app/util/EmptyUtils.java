package app.util;

/**
 * 空白
 */
public abstract class EmptyUtils {
}
