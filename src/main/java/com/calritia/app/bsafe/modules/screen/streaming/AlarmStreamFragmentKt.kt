package com.calritia.app.bsafe.modules.screen.streaming

import com.twilio.video.AudioCodec
import com.twilio.video.G722Codec
import com.twilio.video.H264Codec
import com.twilio.video.IsacCodec
import com.twilio.video.OpusCodec
import com.twilio.video.PcmaCodec
import com.twilio.video.PcmuCodec
import com.twilio.video.VideoCodec
import com.twilio.video.Vp8Codec
import com.twilio.video.Vp9Codec

/**
 * Request code for the permission prompt. It must not clash with other request codes handled by
 * the same host.
 */
const val alarm_stream_permission_code = 935
/**
 * Bitrate limits for the local tracks; their unit is fixed wherever they are applied.
 */
const val video_bitrate = 128
const val audio_bitrate = 0

// The local video track name
const val local_video_track_name = "camera"

// The local audio track name
const val local_audio_track_name = "mic"

// The list of video codecs
val video_codec_names: List<VideoCodec> = listOf(
    Vp8Codec(),
    H264Codec(),
    Vp9Codec()
)

// The list of audio codecs
val audio_codec_names: List<AudioCodec> = listOf(
    IsacCodec(),
    OpusCodec(),
    PcmaCodec(),
    PcmuCodec(),
    G722Codec()
)
