package com.daltavio.appMarket.holder

class BooleanFlagHolder(flag: Boolean) {
}
