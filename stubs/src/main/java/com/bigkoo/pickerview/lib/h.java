// Stand-in for the wheel-scroll callback of the app's private fork of Android-PickerView (not served anywhere); the fork
// ships obfuscated, and the app names this type com.bigkoo.pickerview.lib.h with the nested listener a_2.
package com.bigkoo.pickerview.lib;

/**
 * Holder of the wheel listener the picker calls while its wheels move.
 */
public final class h {

    private h() {
    }

    /**
     * Wheel listener: a(), b(), c() when the first, second or third wheel starts scrolling; a(index), b(index) when the
     * first or second wheel comes to rest on an item.
     */
    public interface a_2 {
        void a();

        void b();

        void c();

        void a(int index);

        void b(int index);
    }
}
