package net.symevio.trackingapp.repository

import javax.inject.Inject
import net.symevio.trackingapp.db.RunDao

/** The runs as the view models see them: the DAO's calls. */
class MainRepository @Inject constructor(
  runDao: RunDao
) : RunDao by runDao
