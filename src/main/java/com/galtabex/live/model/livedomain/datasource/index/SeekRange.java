/*
 * Pairs a first and a last Index, both public and mutable, as the bounds of a seekable time range;
 * toString prints both.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import com.galtabex.live.model.proto.message.Index;

/**
 * 提供一个可以seek的时间范围表示
 *
 */
public class SeekRange {
    public Index first;
    public Index last;

    public SeekRange(Index first, Index last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return "Seek{" +
                "first=" + first +
                ", last=" + last +
                '}';
    }
}
