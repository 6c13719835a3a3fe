/*
 * Wraps a pre-order payload whose fields are private and nullable; public computed properties read
 * them and replace null with an empty list, 0.0 or false, so callers never handle null. Nothing is
 * cached: each property is recomputed on every read, and totalPrice is built from two fields.
 */
package com.quavonex.store.network.model

/**
 * 预购订单
 */
data class PreOrder(
        val id: Int,
        /**
         * 选购的商品
         */
        private val itemInfoList: List<OrderGoods>?,
        /**
         *  实付金额
         */
        private val price: Double?,
        /**
         * 帐户可用积分
         */
        private val userIntegral: Double?,
        /**
         * 抵用积分数
         */
        private val payIntegral: Double?,
        /**
         * 抵用积分金额
         */
        private val IntegralPrice: Double?,
        /**
         * 订单总额
         */
        private val ordersPrice: Double?,
        /**
         * 是否可以抵用积分 0 1
         */
        private val integralSwitch : Int?,
        /**
         * 运费
         */
        private val freightPrice: Double?,
) {
        /**
         * 商品列表
         */
        val goodsList: List<OrderGoods>
                get() {
                // A null list yields a new empty list on each read.
                return itemInfoList ?: ArrayList()
        }

        /**
         * 商品合计：整个订单未抵用积分和优惠券的总额
         */
        val totalPrice: Double
                get() {
                // Adds the points-deducted amount back onto ordersPrice: 90.0 and 10.0 give 100.0,
                // and either value being null counts as 0.0.
                return deductedFromPoints + (ordersPrice ?: 0.0)
        }

        /**
         * 实际支付金额
         */
        val finalPrice: Double
                get() {
                return price ?: 0.0
        }
        /**
         * 是否可以抵用积分
         */
        val pointsDeductible: Boolean
                get() {
                // True only for exactly 1; null, 0 or any other value gives false.
                return integralSwitch ==1
        }

        /**
         * 帐户可用积分
         */
        val totalPoints: Double
                get() {
                return userIntegral ?: 0.0
        }
        /**
         * 抵用多少积分
         */
        val deductedPoints: Double
                get() {
                return payIntegral ?: 0.0
        }

        /**
         * 积分抵用金额
         */
        val deductedFromPoints: Double
                get() {
                // Also feeds totalPrice, so a null amount here leaves ordersPrice unchanged in
                // that sum.
                return IntegralPrice ?: 0.0;
        }
        /**
         * 运费
         */
        val carriage: Double
                get() {
                 return freightPrice ?: 0.0;
        }

}
