/*
 * Sign status pair; omitted fields default to msgType 0 and signStatus 1.
 */
package com.soltador.lib.coremodel.data.bean

data class SignStatusInfo(val msgType: Int? = 0, val signStatus: Int? = 1)
