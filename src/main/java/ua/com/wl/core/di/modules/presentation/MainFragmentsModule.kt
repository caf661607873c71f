package ua.com.wl.core.di.modules.presentation

import dagger.Module

@Module
abstract class MainFragmentsModule
