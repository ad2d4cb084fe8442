// Stand-in for ExoPlayer r2.1 (not served here): DRM session handling; the app passes none.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
}
