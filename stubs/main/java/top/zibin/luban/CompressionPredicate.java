// Stand-in for top.zibin.luban.CompressionPredicate (Curzibn Luban, not served by any registry).
package top.zibin.luban;

/**
 * Says whether the image at path is to be compressed; one it turns down is handed on unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
