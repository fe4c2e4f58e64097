package net.symevio.trackingapp.repository

import javax.inject.*
import net.symevio.trackingapp.db.*

class MainRepository @Inject constructor(
  runDao: RunDao
) : RunDao by runDao
