package com.soltador.lib.coremodel.data.bean;

/**
 * A play address of a live broadcast (BroadcastInfo). The code reads none of its fields.
 */
public final class LivePlayInfo {
}
