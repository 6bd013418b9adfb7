/*
 * Registers the app's Glide module so Glide's annotation processor generates the app-level Glide
 * API.
 */
package com.brirevo.app.common.utils

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideUtil : AppGlideModule()
