package com.quavonex.store.ui

const val NORMAL_GOODS_ID = 11

const val VIRTUAL_GOODS_ID = 12

const val ASSISTANT_BOOK_ID = 21

const val TEXTBOOK_ID = 22

const val TYPE_KEY = "TYPE"

const val PROPERTY_KEY = "PROPERTY"

/**
 * Parent ids that tie filter items to their group; they match the keys used in the confirm map.
 */
const val TYPE_PARENT_ID = 101

const val PROPERTY_PARENT_ID = 201
