/*
 * Declares an empty class that has no fields or behavior of its own.
 */
package com.galtabex.vip.kotlin.credit

class CreditBean
