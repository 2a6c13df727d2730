/*
 * The view side of the React Native version's MVP views: a view driven by a presenter of type P.
 */
package com.priraro.lamarr.core.mvp

interface BaseView<P>
