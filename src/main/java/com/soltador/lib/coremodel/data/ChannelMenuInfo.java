package com.soltador.lib.coremodel.data;

/**
 * A menu of a live channel (PlvLiveDetailData). The code reads none of its fields.
 */
public final class ChannelMenuInfo {
}
