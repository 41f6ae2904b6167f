/*
 * Enumerates video states: setup errors, recording and the outcomes of an upload.
 */
package com.calritia.app.bsafe.modules.network.entities.response

enum class VideoStatus {
  INIT,
  SOS_OFFLINE,
  FILE_ACCESS_ERROR,
  RECORDING,
  FINISHED_RECORDING,
  STARTED_UPLOADING,
  FINISHED_UPLOADING,
  UPLOADING_FAILED
}
