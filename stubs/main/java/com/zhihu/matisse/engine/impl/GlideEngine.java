// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (zhihu Matisse, not served by any registry).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The Glide-backed engine callers pass to imageEngine(); nothing is loaded through it (see
 * ImageEngine).
 */
public class GlideEngine implements ImageEngine {
}
