/*
 * Declares a type with no properties, so an instance carries no values.
 */
package com.priraro.lamarr.core.models

class Pagination
