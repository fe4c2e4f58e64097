package net.symevio.trackingapp.repository

import javax.inject.Inject
import net.symevio.trackingapp.db.RunDao

class MainRepository @Inject constructor(
  runDao: RunDao
) : RunDao by runDao
