/*
 * Publishes a list of TvHomeItem entries to the Android TV home screen, either as preview programs
 * in one app channel or as recommendation notifications, depending on what DeviceDetector reports.
 * publish is the synchronized entry point: it ignores empty lists and then routes to
 * publishPrograms or publishRecommendations. publishPrograms first calls ensureChannel to create
 * or reuse the channel, then matches its program rows against the items by provider id.
 * publishRecommendations posts up to eight tagged notifications, and fetchSplash supplies items
 * from a JSON endpoint whose base URL can be overridden in the Flutter preferences file. Two
 * values in the tv_home preferences carry state between runs: the channel that last received a
 * logo and the number of cards posted.
 */
package app.tv.home

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.tv.TvContract
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.tv.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TvHomePublisher {
    private const val TAG = "ZfTvHome"
    private const val NOTIFICATION_TAG = "zf_recommendation"
    private const val PREFS = "tv_home"
    private const val PREF_LOGO_CHANNEL = "logo_for"
    private const val PREF_REC_COUNT = "recommendations"
    private const val MAX_RECOMMENDATIONS = 8
    private const val LEGACY_CHANNEL_ID = "zarfilm_suggestions"
    private const val DEFAULT_BASE_URL = "https://api.example/api-path/tv/2/"

    /**
     * A single worker thread, so tasks submitted to it run one at a time in the order they were
     * submitted.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Creates the app's preview channel, or updates the existing one, and returns its id.
     * Returns null when the channel could not be inserted.
     */
    @JvmStatic
    fun ensureChannel(context: Context): Long? {
        val resolver = context.contentResolver
        val projection = arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID)
        val all = mutableListOf<Pair<Long, String?>>()
        // Every channel row is read before anything changes, so the choice of which one to keep
        // sees the full set.
        resolver.query(TvContract.Channels.CONTENT_URI, projection, null, null, null)?.use { c ->
            while (c.moveToNext()) all += Pair(c.getLong(0), c.getString(1))
        }
        // The row tagged with the app's provider id wins; otherwise the first row is adopted, e.g.
        // rows (4, null) and (9, tag) keep 9 and delete 4.
        val existing = all.find { it.second == LEGACY_CHANNEL_ID } ?: all.firstOrNull()
        // Remove extra channels so that only one stays on the TV.
        all.filter { it != existing }.forEach {
            resolver.delete(TvContract.buildChannelUri(it.first), null, null)
        }

        val channel = ContentValues()
        channel.put("type", "TYPE_PREVIEW")
        channel.put("display_name", context.getString(R.string.tv_home_channel_name))
        channel.put("description", context.getString(R.string.tv_home_channel_description))
        channel.put("app_link_intent_uri", Uri.parse("moviesapp://home").toString())
        channel.put("internal_provider_id", LEGACY_CHANNEL_ID)

        // Drop the columns this API level does not know and the ones only the system may write.
        val compat = ContentValues(channel)
        // Each threshold strips the columns that the matching API level does not know, so the
        // insert or update is not rejected for unknown columns.
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.M) {
            listOf(
                "app_link_color", "app_link_text", "app_link_icon_uri", "app_link_poster_art_uri",
                "app_link_intent_uri", "internal_provider_flag1", "internal_provider_flag2",
                "internal_provider_flag3", "internal_provider_flag4"
            ).forEach { compat.remove(it) }
        }
        if (sdk < Build.VERSION_CODES.O) {
            listOf(
                "internal_provider_id", "transient", "configuration_display_order", "system_channel_key"
            ).forEach { compat.remove(it) }
        }
        if (sdk < Build.VERSION_CODES.R) {
            compat.remove("global_content_id")
        }
        compat.remove("browsable")
        compat.remove("locked")
        compat.remove("system_approved")

        // Updating in place keeps the channel id stable, so the logo preference and existing
        // program rows stay tied to it; a new row is inserted only when none exists.
        val channelId = if (existing != null) {
            val target = TvContract.buildChannelUri(existing.first)
            resolver.update(
                target,
                compat, null, null
            )
            existing.first
        } else {
            // A failed insert makes the whole function return null, and publishPrograms then
            // returns without touching anything.
            val uri = resolver.insert(TvContract.Channels.CONTENT_URI, compat)
                ?: return null
            ContentUris.parseId(uri)
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // The logo is written only for a new channel or when the stored id differs, e.g. after the
        // channel was recreated under a new id; otherwise the 256x256 PNG upload is skipped.
        if (existing == null || prefs.getLong(PREF_LOGO_CHANNEL, -1L) != channelId) {
            fun renderAppLogo(targetContext: Context): Bitmap? {
                val drawable = targetContext.getDrawable(R.drawable.ic_app_logo) ?: return null
                val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, 256, 256)
                drawable.draw(Canvas(bitmap))
                return bitmap
            }
            val logo = renderAppLogo(context)
            if (logo != null) {
                val uri = TvContract.buildChannelLogoUri(channelId)
                // Storage failures are only logged; the channel is still returned and used without
                // a logo.
                try {
                    resolver.openOutputStream(uri).use { output ->
                        logo.compress(Bitmap.CompressFormat.PNG, 100, output!!)
                        output.flush()
                    }
                } catch (e: SQLiteException) {
                    Log.i("ChannelLogoUtils", "Failed to store the logo to the system content provider.\n", e)
                } catch (e: IOException) {
                    Log.i("ChannelLogoUtils", "Failed to store the logo to the system content provider.\n", e)
                }
            }
            prefs.edit().putLong(PREF_LOGO_CHANNEL, channelId).apply()
        }
        // Browsable is requested only for a channel that is new or was adopted without the app's
        // provider id; requestChannelBrowsable exists only from API 26, hence the version check.
        if (existing == null || existing.second != LEGACY_CHANNEL_ID) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TvContract.requestChannelBrowsable(context, channelId)
            }
        }

        // Clear the tv_prefs file.
        context.getSharedPreferences("tv_prefs", Context.MODE_PRIVATE).edit().clear().apply()
        return channelId
    }

    // ---- Data fetching ----

    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun fetchSplash(context: Context): List<TvHomeItem> {
        val override = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .getString("flutter.appURL", null)
        // The stored value is read as a JSON string; an unreadable value counts as unset.
        val decoded = if (override != null) {
            try {
                // Wrapping the raw value in brackets lets JSONArray parse it as one JSON value, so
                // a quoted stored string yields its unquoted text; a value that cannot be parsed
                // throws and is treated as unset.
                JSONArray("[$override]").getString(0)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        // A blank override falls back to the default; a missing trailing slash is added so
        // "splash" is appended as a path segment, e.g. ".../tv/2" becomes ".../tv/2/splash".
        val base = if (decoded != null && !decoded.isBlank()) {
            if (!decoded.endsWith("/")) decoded + "/" else decoded
        } else {
            DEFAULT_BASE_URL
        }
        val connection = URL(base + "splash").openConnection() as HttpURLConnection
        connection.connectTimeout = 20_000
        connection.readTimeout = 30_000
        connection.setRequestProperty("Accept", "application/json")
        try {
            // Any status other than 200 gives an empty list instead of an exception, and publish
            // leaves the row as it is for an empty list.
            if (connection.responseCode != 200) return emptyList()
            val body = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192)
                .use { it.readText() }
            return ProgramParser.parseItems(JSONObject(body))
        } finally {
            // Runs on every exit path, including the early return and parse failures.
            connection.disconnect()
        }
    }

    // ---- Publishing ----

    @JvmStatic
    fun publishPrograms(context: Context, movies: List<TvHomeItem>) {
        // Without a channel id nothing is published.
        val channelId = ensureChannel(context) ?: return
        val resolver = context.contentResolver

        // Existing programs: provider_id → _id. Rows without a provider id or with a
        // duplicate one are collected as leftovers and deleted at the end.
        val existing = LinkedHashMap<String, Long>()
        val leftovers = mutableListOf<Long>()
        // PARAM_CHANNEL limits the query to programs of this channel.
        val progUri = TvContract.PreviewPrograms.CONTENT_URI.buildUpon()
            .appendQueryParameter(TvContract.PARAM_CHANNEL, channelId.toString())
            .build()
        resolver.query(
            progUri,
            arrayOf(TvContract.PreviewPrograms._ID, TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID),
            null, null, null
        )?.use { c ->
            while (c.moveToNext()) {
                val pid = c.getLong(0)
                val providerId = c.getString(1)
                // The first row for each provider id is kept; rows with a null or empty id and
                // later duplicates become leftovers, e.g. ids a, a, null keep the first a and mark
                // the other two.
                if (providerId.isNullOrEmpty() || existing.containsKey(providerId)) leftovers += pid else existing[providerId] = pid
            }
        }

        movies.forEachIndexed { index, movie ->
            // Prefer the poster; fall back to the cover.
            val artwork = movie.poster.ifEmpty { movie.cover }
            val values = V.e_2().a
            values.put("channel_id", channelId)
            values.put(
                "type",
                if (movie.series) TvContract.PreviewPrograms.TYPE_TV_SERIES else TvContract.PreviewPrograms.TYPE_MOVIE
            )
            values.put("title", movie.title)
            values.put("short_description", movie.description)
            values.put("intent_uri", Uri.parse("moviesapp://movies.example?movieId=${movie.id}").toString())
            values.put("internal_provider_id", movie.id)
            values.put("content_id", movie.id)
            // Weights count down from the list size, e.g. three movies get 3, 2, 1.
            values.put("weight", movies.size - index) // higher = earlier in the row
            values.put("browsable", 1)
            if (artwork.isNotEmpty()) {
                values.put("poster_art_uri", Uri.parse(artwork).toString())
                // The 2:3 ratio is set only when the art is a real poster; a cover used as
                // fallback gets the value 0.
                values.put(
                    "poster_art_aspect_ratio",
                    if (movie.poster.isNotEmpty()) TvContract.PreviewPrograms.ASPECT_RATIO_2_3 else 0
                )
            }
            // Only a year or a full YYYY-MM-DD date is stored.
            if (Regex("^\\d{4}(-\\d{2}-\\d{2})?$").matches(movie.year)) {
                // "2021" and "2021-05-03" are stored, while "2021-05" or "TBA" leave the date out.
                values.put("release_date", movie.year)
            }
            // A rating out of 10 is shown as stars out of 5.
            movie.rating.toFloatOrNull()?.takeIf { it > 0f && it <= 10f }?.let {
                // Ratings above 0 and up to 10 are halved, e.g. 8.4 becomes "4.2"; zero, negative,
                // above 10 or non-numeric ratings store nothing, and Locale.US keeps the decimal
                // point a dot.
                values.put("review_rating_style", TvContract.PreviewPrograms.REVIEW_RATING_STYLE_STARS)
                values.put("review_rating", String.format(Locale.US, "%.1f", it / 2f))
            }
            val program = V.f_2()
            program.a = values
            val programValues = program.b()

            // Update the existing row for this id, else insert a new one.
            val reuse = existing.remove(movie.id)
            // Removing the id from the map marks that row as still wanted, so whatever remains in
            // existing after the loop is stale and is deleted below.
            if (reuse != null) {
                resolver.update(ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, reuse), programValues, null, null)
            } else {
                resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, programValues)
            }
        }

        // Delete the leftovers and the programs that are no longer in the list.
        (leftovers + existing.values).forEach {
            resolver.delete(ContentUris.withAppendedId(TvContract.PreviewPrograms.CONTENT_URI, it), null, null)
        }
        Log.d(TAG, "Channel $channelId now has ${movies.size} programs")
    }

    // ---- Recommendation cards ----

    @JvmStatic
    fun publishRecommendations(context: Context, movies: List<TvHomeItem>) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        // At most eight cards are posted, so notification ids always run from 0 to 7.
        val list = movies.take(MAX_RECOMMENDATIONS)
        // If fewer items came this time, clear the leftovers.
        val old = prefs.getInt(PREF_REC_COUNT, 0)
        // E.g. eight cards last time and five now cancels ids 5, 6 and 7; the tag must match the
        // one used by notify.
        for (i in list.size until old) manager.cancel(NOTIFICATION_TAG, i)

        list.forEachIndexed { index, movie ->
            val uri = Uri.parse("moviesapp://movies.example?movieId=${movie.id}")
            val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
            // FLAG_IMMUTABLE exists only from API 23.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT

            val extras = Bundle().apply {
                if (movie.cover.isNotEmpty()) putString("android.backgroundImageUri", movie.cover)
            }

            // Using the index as request code gives each card its own PendingIntent, the
            // zero-padded sort key ("03" for index 3) keeps string order equal to index order, and
            // loadPoster downloads the image on the calling thread while the card is built.
            val n = Notification.Builder(context)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setContentTitle(movie.title)
                .setContentText(movie.description)
                .setContentInfo(context.getString(R.string.tv))
                .setSmallIcon(R.drawable.ic_small_icon)
                .setColor(0xFFEF8B06.toInt())
                .setLargeIcon(loadPoster(movie.poster.ifEmpty { movie.cover }))
                .setLocalOnly(true)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setSortKey(String.format("%02d", index))
                .setContentIntent(PendingIntent.getActivity(context, index, intent, flags))
                .setExtras(extras)
                .build()
            // The same tag and index replace the card from the previous run in place rather than
            // adding a new one.
            manager.notify(NOTIFICATION_TAG, index, n)
        }
        // Saved for the next run's cancel loop, which uses it as the upper bound.
        prefs.edit().putInt(PREF_REC_COUNT, list.size).apply()
    }

    private fun loadPoster(src: String): Bitmap? {
        // An empty source returns null without any network access.
        if (src.isEmpty()) return null
        return try {
            val conn = URL(src).openConnection() as HttpURLConnection
            conn.connectTimeout = 15_000
            conn.readTimeout = 20_000
            // decodeStream returns null for data it cannot decode, and any exception also yields
            // null, so the card is posted without a large icon.
            conn.inputStream.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Log.w(TAG, "Poster not loaded: ${e.message}")
            null
        }
    }

    /**
     * Synchronized on the object, so overlapping calls run one after another and two
     * reconciliations never interleave on the same channel or notification ids.
     */
    @Synchronized
    fun publish(context: Context, movies: List<TvHomeItem>) {
        // An empty list leaves the current programs and cards in place instead of deleting them
        // all.
        if (movies.isEmpty()) {
            Log.d(TAG, "Nothing to publish, keeping the current row")
            return
        }
        try {
            // 0: channel row, 1: recommendation cards, 2: neither is supported.
            when (DeviceDetector.detect(context).ordinal) {
                0 -> publishPrograms(context, movies)
                1 -> publishRecommendations(context, movies)
                2 -> Log.d(TAG, "No home screen row on this TV")
            }
        } catch (e: Throwable) {
            // Every Throwable is logged and swallowed, so a failed publish never reaches the
            // caller.
            Log.e(TAG, "Could not publish the home screen row", e)
        }
    }

}
