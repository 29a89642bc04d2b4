/*
 * Binds the repository interfaces to their implementations in the ViewModel component. Hilt builds
 * each implementation through its injectable constructor, and only code in a ViewModel component
 * can ask for these interfaces.
 */
package com.ralnedor.di

import com.ralnedor.firebaseAuth.repository.AuthRepository
import com.ralnedor.firebaseAuth.repository.AuthRepositoryImpl
import com.ralnedor.firebaseRealTimeDB.repository.RealTimeDbRepository
import com.ralnedor.firebaseRealTimeDB.repository.RealTimeRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindsAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    abstract fun bindsRealTimeRepository(impl: RealTimeDbRepository): RealTimeRepository
}
