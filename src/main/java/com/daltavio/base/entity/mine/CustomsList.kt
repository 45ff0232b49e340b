/*
 * Declares a class with no properties, methods or constructor parameters.
 */
package com.daltavio.base.entity.mine

class CustomsList
