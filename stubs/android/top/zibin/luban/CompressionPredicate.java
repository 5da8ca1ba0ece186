// Stand-in for Luban's CompressionPredicate (io.github.lucksiege:compress, not served): true when the image at
// the path should be compressed; otherwise the source file is handed back as it is.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
