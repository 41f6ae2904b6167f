/*
 * Builds the map marker pieces for a guardian: a status text and a pin bitmap, both chosen by how
 * long ago the guardian's location was last reported, with an avatar drawn over the pin. The
 * callback path (createMarkerBackground, loadMarkerAvatar) and the suspend path
 * (createMarkerBackgroundAsync, loadMarkerAvatarAsync) pick the same background for each age
 * bucket. Both fetch the avatar through Picasso at 200x200, and both fall back to the camera-shape
 * drawable when the URL is empty or the load fails. The finished bitmap then goes through
 * buildBitmapDescriptor, buildMarkerOptions and drawMarker to reach a GoogleMap. The only shared
 * state is the set of pending Picasso targets.
 */
package com.calritia.app.bsafe.modules.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.format
import com.calritia.app.bsafe.modules.network.entities.response.AlarmType
import com.calritia.app.bsafe.modules.network.entities.response.GuardianWrapper
import com.calritia.app.bsafe.modules.utils.extensions.getCircularBitmap
import com.calritia.app.bsafe.modules.utils.extensions.combine
import com.calritia.app.bsafe.modules.utils.extensions.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object BuildMarkerFactory {

    // Holds avatar targets strongly until Picasso delivers a result to them.
    private val pendingTargets = mutableSetOf<Target>()

    /**
     * Returns the age of the location in milliseconds. A timestamp in the future gives a negative
     * age, which every caller treats as the under-one-hour bucket.
     */
    private fun getLastLocationUpdateTime(locationUpdateTime: Long): Long {
        return System.currentTimeMillis() - locationUpdateTime
    }

    fun getMarkerSnippet(guardian: GuardianWrapper, resources: Resources): String {
        // The location is force-unwrapped, so this throws for a guardian without a location;
        // callers must pass only located guardians.
        val lastLocationUpdateTime = getLastLocationUpdateTime(guardian.location!!.locationTime)
        return when {
            // An active SOS alarm wins over every age bucket.
            guardian.activeSession?.type == AlarmType.SOS_ALARM -> {
                resources.getString(R.string.status_marker_alarm_activated)
            }

            lastLocationUpdateTime < 60 * 60 * 1000L -> {
                resources.getString(R.string.status_marker_current_location)
            }

            // An age of 5 400 000 ms (1.5 h) lands here and truncates to 1 hour. That value is
            // passed both as the plural quantity and as the format argument.
            lastLocationUpdateTime in 60 * 60 * 1000L until 24 * 60 * 60 * 1000L -> {
                val hours = (lastLocationUpdateTime / (60 * 60 * 1000L)).toInt()
                val time = resources.getQuantityString(R.plurals.marker_info_hours, hours, hours)
                resources.getString(R.string.status_marker_updated_time, time)
            }

            lastLocationUpdateTime in 24 * 60 * 60 * 1000L until 7 * 24 * 60 * 60 * 1000L -> {
                // Divides to whole hours and then to whole days: 100 000 000 ms is 27 hours, which
                // gives 1 day.
                val days = (lastLocationUpdateTime / (60 * 60 * 1000L) / 24).toInt()
                val time = resources.getQuantityString(R.plurals.marker_info_days, days, days)
                resources.getString(R.string.status_marker_updated_time, time)
            }

            else -> {
                // Ages of seven days or more show the calendar date of the report instead of a
                // relative age.
                val date = format(guardian.location!!.locationTime, DateFormat.DATE)
                resources.getString(R.string.status_marker_updated_date, date)
            }
        }
    }

    /**
     * Uses the same rules as getMarkerSnippet but has only three age buckets, so anything a day or
     * older, including past a week, gets the not-updated-day pin. The callback runs at once when
     * there is no avatar URL; otherwise it runs when Picasso reports back.
     */
    fun createMarkerBackground(guardian: GuardianWrapper, resources: Resources, context: Context, callback: (Bitmap?) -> Unit) {
        val lastLocationUpdateTime = getLastLocationUpdateTime(guardian.location!!.locationTime)
        val background = when {
            guardian.activeSession?.type == AlarmType.SOS_ALARM -> {
                BitmapFactory.decodeResource(resources, R.drawable.pointer_sos)
            }

            lastLocationUpdateTime < 60 * 60 * 1000L -> {
                BitmapFactory.decodeResource(resources, R.drawable.pointer_current_location)
            }

            lastLocationUpdateTime in 60 * 60 * 1000L until 24 * 60 * 60 * 1000L -> {
                BitmapFactory.decodeResource(resources, R.drawable.pointer_not_updated_hour)
            }

            else -> {
                BitmapFactory.decodeResource(resources, R.drawable.pointer_not_updated_day)
            }
        }

        loadMarkerAvatar(guardian.profileImageUrl, resources) { avatarBitmap ->
            val result = combineMarkerBackgroundWithAvatar(background, avatarBitmap)
            callback(result)
        }
    }

    /**
     * Always answers with some bitmap. It gives the camera-shape drawable when the URL is null or
     * empty, when Picasso delivers a null bitmap, or when loading fails.
     */
    private fun loadMarkerAvatar(serverProfileImgUrl: String?, resources: Resources, callback: (Bitmap) -> Unit) {
        if (serverProfileImgUrl.isNullOrEmpty()) {
            // Return default avatar bitmap
            val defaultAvatar = ResourcesCompat.getDrawable(resources, R.drawable.shape_avatar_camera, null)!!
            callback(defaultAvatar.toBitmap())
        } else {
            // Load avatar using Picasso with Target callback
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    // Drops the strong reference before handing the bitmap on, so the set holds
                    // only loads still in flight.
                    pendingTargets.remove(this)
                    // Return the loaded bitmap or default avatar if bitmap is null
                    callback.invoke(bitmap ?: ResourcesCompat.getDrawable(resources, R.drawable.shape_avatar_camera, null)!!.toBitmap())
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    // Failure also removes the target, so a failed load does not stay in the set.
                    pendingTargets.remove(this)
                    // Return default avatar bitmap in case of failure
                    val defaultAvatar = ResourcesCompat.getDrawable(resources, R.drawable.shape_avatar_camera, null)!!
                    callback.invoke(defaultAvatar.toBitmap())
                }

                override fun onPrepareLoad(drawable: Drawable?) {
                    // Do nothing here, as we're not going to load a placeholder
                }
            }

            // Added before into() because Picasso keeps only a weak reference to a Target. Without
            // this entry the anonymous target could be garbage-collected and neither callback
            // would fire.
            pendingTargets.add(target)

            // Resizes to 200x200 and centre-crops first. The transformation then gets a radius of
            // 100, half the side, on all corners with no margin.
            Picasso
                .get()
                .load(serverProfileImgUrl)
                .resize(200, 200)
                .centerCrop()
                .transform(
                    RoundedCornersTransformation(
                        radius = 100,
                        margin = 0,
                        cornerType = RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .into(target)
        }
    }

    /**
     * Suspend counterpart of createMarkerBackground that returns the combined bitmap directly.
     * Background decoding runs on Dispatchers.Default and the avatar load on Dispatchers.IO. The
     * avatar is started with async and awaited right away, so the combine step always sees a
     * finished avatar.
     */
    suspend fun createMarkerBackgroundAsync(guardian: GuardianWrapper, resources: Resources, context: Context?): Bitmap {
        return withContext(Dispatchers.Default) {
            // Load the background bitmap
            val lastLocationUpdateTime = getLastLocationUpdateTime(guardian.location!!.locationTime)
            val background = when {
                guardian.activeSession?.type == AlarmType.SOS_ALARM -> {
                    BitmapFactory.decodeResource(resources, R.drawable.pointer_sos)
                }

                lastLocationUpdateTime < 60 * 60 * 1000L -> {
                    BitmapFactory.decodeResource(resources, R.drawable.pointer_current_location)
                }

                lastLocationUpdateTime in 60 * 60 * 1000L until 24 * 60 * 60 * 1000L -> {
                    BitmapFactory.decodeResource(resources, R.drawable.pointer_not_updated_hour)
                }

                else -> {
                    BitmapFactory.decodeResource(resources, R.drawable.pointer_not_updated_day)
                }
            }

            // Load avatar bitmap asynchronously
            val serverProfileImgUrl = guardian.profileImageUrl
            val avatarBitmapDeferred = async {
                loadMarkerAvatarAsync(serverProfileImgUrl, resources)
            }

            // Wait for the avatar bitmap to load
            val avatarBitmap = avatarBitmapDeferred.await()

            // Combine background with avatar
            combineMarkerBackgroundWithAvatar(background, avatarBitmap)
        }
    }

    /**
     * Moves to Dispatchers.IO because Picasso's synchronous get() blocks and refuses to run on the
     * main thread.
     */
    suspend fun loadMarkerAvatarAsync(serverProfileImgUrl: String?, resources: Resources): Bitmap {
        return withContext(Dispatchers.IO) {
            if (serverProfileImgUrl.isNullOrEmpty()) {
                // Return default avatar bitmap
                val defaultAvatar = ResourcesCompat.getDrawable(resources, R.drawable.shape_avatar_camera, null)!!
                defaultAvatar.toBitmap()
            } else {
                try {
                    // Load avatar using Picasso synchronously
                    Picasso
                        .get()
                        .load(serverProfileImgUrl)
                        .resize(200, 200)
                        .centerCrop()
                        .transform(
                            RoundedCornersTransformation(
                                radius = 100,
                                margin = 0,
                                cornerType = RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .get()
                } catch (e: Exception) {
                    // Return default avatar bitmap in case of failure
                    val defaultAvatar = ResourcesCompat.getDrawable(resources, R.drawable.shape_avatar_camera, null)!!
                    defaultAvatar.toBitmap()
                }
            }
        }
    }


    /**
     * Decodes a local file and passes it through getCircularBitmap. If the file cannot be decoded,
     * it falls back to the camera-shape drawable, and it returns null only if that drawable cannot
     * be loaded either.
     */
    fun getMarkerAvatar(localProfileImgPath: String, context: Context): Bitmap? {
        return BitmapFactory.decodeFile(localProfileImgPath)?.getCircularBitmap() ?: ContextCompat.getDrawable(context, R.drawable.shape_avatar_camera)?.toBitmap()
    }

    /**
     * Builds the user's own pin by combining the camera-shape avatar onto the bsafeyou_me
     * background. It uses the bare background if the drawable cannot be loaded.
     */
    fun getMyMarkerImage(context: Context): BitmapDescriptor {
        val avatar = ContextCompat.getDrawable(context, R.drawable.shape_avatar_camera)?.toBitmap()
        val background = BitmapFactory.decodeResource(context.resources, R.drawable.bsafeyou_me)
        val myPointer = avatar?.combine(background) ?: background
        return BitmapDescriptorFactory.fromBitmap(myPointer)
    }

    /**
     * Argument order matters: combine is called on the avatar and takes the background as its
     * parameter, the same order getMyMarkerImage uses.
     */
    fun combineMarkerBackgroundWithAvatar(background: Bitmap, avatar: Bitmap): Bitmap {
        return avatar.combine(background)
    }

    fun buildBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Sets only the position, title, snippet and icon; the anchor and every other option keep the
     * MarkerOptions defaults.
     */
    fun buildMarkerOptions(latLng: LatLng, title: String, snippet: String, bitmapDescriptor: BitmapDescriptor): MarkerOptions {
        return MarkerOptions()
            .position(latLng)
            .title(title)
            .snippet(snippet)
            .icon(bitmapDescriptor)
    }

    /**
     * Returns whatever addMarker gives, so callers must handle a null Marker.
     */
    fun drawMarker(map: GoogleMap, options: MarkerOptions): Marker? {
        return map.addMarker(options)
    }
}
