// Stand-in for SQLCipher's net.sqlcipher.SQLException (see README: stubs/). Unchecked, as the
// callers catch it around calls that declare nothing.
package net.sqlcipher;

/**
 * Has no message constructor, unlike SQLCipher's class.
 */
public class SQLException extends RuntimeException {
}
