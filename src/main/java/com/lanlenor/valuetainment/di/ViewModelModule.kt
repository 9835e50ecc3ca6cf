package com.lanlenor.valuetainment.di

import org.koin.dsl.module

/**
 * Holds no definitions of its own; every binding comes from ViewModelModuleBlock.
 */
val ViewModelModule = module(moduleDeclaration = ViewModelModuleBlock)
