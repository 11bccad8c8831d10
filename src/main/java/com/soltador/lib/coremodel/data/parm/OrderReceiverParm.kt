package com.soltador.lib.coremodel.data.parm

/**
 * Where the goods of an order are sent: the receiver, the picked area (codes and names), the
 * address line, the chosen study grades and at most one gift (logisticGoods).
 */
class OrderReceiverParm {
    var orderNo: String? = null
    var addressCode: String? = null
    var addressName: String? = null
    var receiverAddress: String? = null
    var receiverName: String? = null
    var receiverPhone: String? = null
    var gradeIds: List<Int>? = null
    var logisticGoods: List<Map<String, Any?>>? = null
}
