package com.quavonex.main.network.model

/**
 * @Description：版本更新信息（config/versionUpdating）
 */
class UpdateInfoBean
