package com.lanlenor.valuetainment.di

import org.koin.dsl.module

/**
 * Holds no definitions of its own; every binding comes from viewModelModuleDeclaration.
 */
val ViewModelModule = module(moduleDeclaration = viewModelModuleDeclaration)
