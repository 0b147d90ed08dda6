/*
 * Lists surface attributes with their sizes in bits, adding a 16-bit depth buffer and an 8-bit
 * stencil buffer to the colour channels.
 */
package org.egret.runtime.core;

/**
 * The GL surface the engine renders to: OpenGL ES 2 with an 8888 colour buffer.
 */
public enum GLConfig {
    CLIENT_VERSION(2),
    RED_SIZE(8),
    GREEN_SIZE(8),
    BLUE_SIZE(8),
    ALPHA_SIZE(8),
    DEPTH_SIZE(16),
    STENCIL_SIZE(8);

    /**
     * The attribute's number, fixed for each constant by the constructor.
     */
    public final int value;

    GLConfig(int value) {
        this.value = value;
    }
}
