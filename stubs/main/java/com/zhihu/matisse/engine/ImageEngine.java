// Stand-in for com.zhihu.matisse.engine.ImageEngine (zhihu Matisse, not served by any registry).
package com.zhihu.matisse.engine;

/**
 * The loader a selection would draw its thumbnails with. The system picker that the stand-in
 * hands on to draws its own, so no loading member is called.
 */
public interface ImageEngine {
}
