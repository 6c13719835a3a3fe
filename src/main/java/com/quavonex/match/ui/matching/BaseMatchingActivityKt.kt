package com.quavonex.match.ui.matching
