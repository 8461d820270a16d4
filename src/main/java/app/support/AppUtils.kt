/*
 * Groups one abstract base class with a large set of static helpers. The instance side has two
 * template flows: it inserts rows only when a lookup hook reports them missing, and it checks a
 * byte buffer's layout before handing it to a decoder hook. The companion holds the helpers:
 * directories and files under the cache or external storage, regex lookups, an SVG-style path-data
 * parser with `createPath` built on it, text layout and padding set from font metrics,
 * JSON-to-media lists, and resource-attribute lookups. Key dispatch for pre-P devices uses
 * companion fields that cache reflection lookups for the life of the process. The file writers
 * first call `ensureWritableFile` so that parent directories and the target exist.
 */
package app.support

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Trace
import android.text.InputType
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule

import app.player.JsonException
import app.player.StringUtils
import app.core.FileComparator
import app.bridge.WebHelper
import app.room.invalidation.DelegatingAdapter
import app.room.invalidation.TransactionAction
import app.room.invalidation.TransactionRunner

import extractor.PatternException
import extractor.StringChecks
import extractor.JsonPredicate
import mappers.JsonMapper
import avatars.AvatarPathMapper
import suppliers.ListSupplier
import filters.NodeFilter
import resources.ResourceUtils
import text.TextLayoutCompat
import keys.KeyEventTag
import keys.KeyViewHelper
import keys.KeyDispatcher
import widget.Api23Helper
import widget.Api28Helper
import widget.LocaleHelper
import widget.WrappedActionModeCallback
import views.CompatTextView
import nodes.NodeType
import select.SceneGraph
import select.NodeList
import streams.NodeStreams
import sqlite.DbCache
import media.MediaItem
import media.MediaPaths
import json.JsonObject
import json.JsonWriter
import decoding.DecodeInput
import metadata.DecodedResult
import assertions.ArgumentChecks
import dates.DateParseException
import graphics.PathSegment
import preconditions.Checks
import naming.FileNames
import styles.AttrHolder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.stream.Collectors

import kotlin.reflect.KClass

/**
 * Subclasses supply the five abstract hooks: row lookup, batch lookup, single and batch insert,
 * and decoding. The open methods only decide when to call them.
 */
abstract class AppUtils {

  open fun insertIfAbsent(item: Any?) {
    // A row id of -1 means the row is absent. Any other value, including 0, counts as present, and
    // nothing is inserted.
    if (getRowId(item) == -1L) {
      insertRow(item)
    }
  }

  /**
   * An empty list returns at once, so `getRowIds` and `insertRows` are never called with an empty
   * list.
   */
  open fun insertAllIfAbsent(items: List<Any?>) {
    if (items.isEmpty()) {
      return
    }
    // The ids must line up with `items` by index. The loop walks `rowIds.indices`, so only as many
    // items are checked as ids are returned.
    val rowIds: List<Long> = getRowIds(items)
    val missing = ArrayList<Any?>()
    // For example, items [a, b, c] with ids [5, -1, -1] collect [b, c], which go to a single
    // `insertRows` call.
    for (index in rowIds.indices) {
      if (rowIds[index] == -1L) {
        missing.add(items[index])
      }
    }
    // When every row already exists, `insertRows` is skipped entirely.
    if (!missing.isEmpty()) {
      insertRows(missing)
    }
  }

  open fun decodeBuffer(input: DecodeInput): DecodedResult {
    val buffer: ByteBuffer = input.data
    // The buffer must start at position 0 and be backed by an accessible array with offset 0. The
    // decoder can then read `buffer.array()` directly, and array index i is buffer index i.
    ArgumentChecks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
    return decodeFromBuffer(input, buffer)
  }

  abstract fun getRowId(row: Any?): Long

  abstract fun getRowIds(items: List<Any?>): List<Long>

  abstract fun insertRow(row: Any?)

  abstract fun insertRows(rows: ArrayList<Any?>)

  abstract fun decodeFromBuffer(input: DecodeInput, buffer: ByteBuffer): DecodedResult

  companion object {

    const val DEFAULT_FLAG: Int = 0

    /**
     * The checked flag caches a failed lookup as well. When `onMenuKeyEventMethod` is still null
     * after the first search, `getMethod` is not tried again.
     */
    @JvmField
    var menuKeyMethodChecked: Boolean = false

    @JvmField
    var onMenuKeyEventMethod: Method? = null

    /**
     * Like the menu-key pair, this flag stops the reflective field lookup after its first attempt,
     * whether or not `dialogKeyListenerField` was found.
     */
    @JvmField
    var dialogKeyListenerChecked: Boolean = false

    @JvmField
    var dialogKeyListenerField: Field? = null

    /**
     * Filled once by reflection in `isTracingEnabled` together with `isTagEnabledMethod`, then
     * passed to that method on every later call.
     */
    @JvmField
    var traceTagApp: Long = 0L

    @JvmField
    var isTagEnabledMethod: Method? = null

    /**
     * On P and later the view's own layout parameters are used. Older versions build the layout
     * from a copy of the paint, break strategy, hyphenation frequency and a text-direction
     * heuristic.
     */
    @JvmStatic
    fun buildTextLayout(view: CompatTextView): TextLayoutCompat {
      val sdkInt: Int = Build.VERSION.SDK_INT
      if (sdkInt >= Build.VERSION_CODES.P) {
        return TextLayoutCompat(Api28Helper.getParams(view))
      }
      // The paint is copied, so later changes to the view's paint do not alter the layout built
      // here.
      val paint: TextPaint = TextPaint(view.paint)
      var breakStrategy: Int = Layout.BREAK_STRATEGY_SIMPLE
      var hyphenationFrequency: Int = Layout.HYPHENATION_FREQUENCY_NONE
      if (sdkInt >= Build.VERSION_CODES.M) {
        breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL
      }
      var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
      // On M and later the view's actual break strategy and hyphenation frequency replace the
      // defaults above. Before M, simple breaking with no hyphenation stays.
      if (sdkInt >= Build.VERSION_CODES.M) {
        breakStrategy = Api23Helper.getBreakStrategy(view)
        hyphenationFrequency = Api23Helper.getHyphenationFrequency(view)
      }
      // Password fields always lay out left-to-right, whatever the view's text direction or
      // locale.
      if (view.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
      } else if (sdkInt >= Build.VERSION_CODES.P && (view.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
        val directionality: Byte = Character.getDirectionality(Api28Helper.getScripts(LocaleHelper.toLanguages(view.textLocale))[0].codePointAt(0))
        heuristic = if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
      } else {
        // The layout direction only matters in the default case below.
        val isRtlLayout: Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // TEXT_DIRECTION_FIRST_STRONG_LTR keeps the initial FIRSTSTRONG_LTR. Any other value uses
        // first-strong in the layout's direction.
        when (view.textDirection) {
          View.TEXT_DIRECTION_ANY_RTL -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
          View.TEXT_DIRECTION_LTR -> heuristic = TextDirectionHeuristics.LTR
          View.TEXT_DIRECTION_RTL -> heuristic = TextDirectionHeuristics.RTL
          View.TEXT_DIRECTION_LOCALE -> heuristic = TextDirectionHeuristics.LOCALE
          View.TEXT_DIRECTION_FIRST_STRONG_LTR -> {
          }
          View.TEXT_DIRECTION_FIRST_STRONG_RTL -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
          else -> if (isRtlLayout) {
            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
          }
        }
      }
      // The heuristic is FIRSTSTRONG_LTR unless a branch above changed it. For example, an RTL
      // layout with an unlisted text direction ends up with FIRSTSTRONG_RTL.
      return TextLayoutCompat(paint, heuristic, breakStrategy, hyphenationFrequency)
    }

    /**
     * Returns at most two items, always with the thumbnail before the preview. Null or empty paths
     * are skipped, so a JSON with neither gives an empty unmodifiable list.
     */
    @JvmStatic
    fun buildThumbnailList(json: JsonObject, pathPrefix: String): List<MediaItem> {
      val items = ArrayList<MediaItem>(2)
      val thumbnailPath = json.getString("thumbnailPath", null)
      if (!StringChecks.isNullOrEmpty(thumbnailPath)) {
        items.add(MediaItem(MediaPaths.resolve(pathPrefix, thumbnailPath), -1, -1, 3))
      }
      val previewPath = json.getString("previewPath", null)
      if (!StringChecks.isNullOrEmpty(previewPath)) {
        items.add(MediaItem(MediaPaths.resolve(pathPrefix, previewPath), -1, -1, 2))
      }
      return Collections.unmodifiableList(items)
    }

    @JvmStatic
    fun getOrCreateDbCache(refHolder: DelegatingAdapter, database: SQLiteDatabase): DbCache {
      // The cached delegate is reused only when it belongs to the same database object. Passing
      // another database replaces the delegate stored in `refHolder`.
      var cache: DbCache? = refHolder.delegate as DbCache?
      if (cache == null || cache.database != database) {
        cache = DbCache(database)
        refHolder.delegate = cache
      }
      return cache
    }

    /**
     * Looper is reached by reflection, so a missing class or method, or a failed call, returns
     * false instead of throwing. A null main looper also gives false.
     */
    @JvmStatic
    fun isMainLooperAvailable(): Boolean {
      var available: Boolean = false
      try {
        val mainLooper: Any? = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null)
        if (mainLooper != null) {
          available = true
        }
      } catch (e: ClassNotFoundException) {
        available = false
      } catch (e: NoSuchMethodException) {
        available = false
      } catch (e: IllegalAccessException) {
        available = false
      } catch (e: InvocationTargetException) {
        available = false
      }
      return available
    }

    /**
     * Walks up the parent chain, starting with the view itself, so passing the group itself
     * returns true. The walk stops with false at a null view or when a parent is not a View.
     */
    @JvmStatic
    fun isDescendantOf(viewGroup: LinearLayout, view: View?): Boolean {
      var current: View? = view
      while (current != null) {
        if (current === viewGroup) {
          return true
        }
        val parent = current.parent
        if (parent !is View) {
          return false
        }
        current = parent
      }
      return false
    }

    /**
     * The public `Trace.isEnabled()` is tried first. If that API is missing at runtime, the check
     * falls back to the reflective `isTagEnabled` with the app trace tag.
     */
    @JvmStatic
    fun isTracingEnabled(): Boolean {
      var enabled: Boolean = false
      try {
        // Once reflection has cached the method, this branch is skipped and every later call takes
        // the reflective path.
        if (isTagEnabledMethod == null) {
          return Trace.isEnabled()
        }
      } catch (e: NoSuchMethodError) {
        // fall back to reflection below
      } catch (e: NoClassDefFoundError) {
        // fall back to reflection below
      }
      try {
        if (isTagEnabledMethod == null) {
          traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
          isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
        }
        // `traceTagApp` must be read before the method is cached. Both are filled in the same
        // block, so the invoke always has the tag.
        enabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
      } catch (e: Exception) {
        // Failures inside `isTagEnabled` itself are rethrown, unwrapped when they are runtime
        // exceptions. Lookup or access failures are only logged, and the result stays false.
        if (e is InvocationTargetException) {
          val cause: Throwable? = e.cause
          if (cause is RuntimeException) {
            throw cause
          }
          throw RuntimeException(cause)
        }
        Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
      }
      return enabled
    }

    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean {
      // The threshold is inclusive: a scale of 1.3 counts as large, while 1.15 does not.
      return context.resources.configuration.fontScale >= 1.3f
    }

    @JvmStatic
    fun matchesRegex(pattern: String, input: String): Boolean {
      // `find` matches any substring, so pattern "ab" is true for input "xaby". The pattern is
      // compiled on every call, and bad syntax throws PatternSyntaxException.
      return Pattern.compile(pattern).matcher(input).find()
    }

    /**
     * Like the other cache-dir helpers, this builds cacheDir/jar and creates it when missing. The
     * result of `mkdirs` is not checked.
     */
    @JvmStatic
    fun getJarDir(): File {
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(getCacheDir()), File.separator, "jar"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      return dir
    }

    @JvmStatic
    fun getJarFile(fileName: String): File {
      // The name is passed through `FileNames.sanitize` before ".jar" is appended. The file itself
      // is not created here.
      return File(getJarDir(), FileNames.sanitize(fileName) + ".jar")
    }

    @JvmStatic
    fun getJpaDir(): File {
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(getCacheDir()), File.separator, "jpa"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      return dir
    }

    @JvmStatic
    fun getJsFile(fileName: String): File {
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(getCacheDir()), File.separator, "js"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      return File(dir, fileName)
    }

    @JvmStatic
    fun listSortedFiles(dir: File): List<File> {
      // `listFiles` gives null when the path is not a readable directory. That case becomes an
      // empty list instead of an error.
      val files: Array<File>? = dir.listFiles()
      if (files != null) {
        Arrays.sort(files, FileComparator(21))
      }
      // `asList` gives a fixed-size list backed by the sorted array, so callers cannot add to or
      // remove from it.
      return if (files == null) ArrayList() else files.asList()
    }

    @JvmStatic
    fun getExternalFile(filePath: String): File {
      // Every "file:/" occurrence is removed. The rest is tried under the external storage root
      // first, then used on its own as a path if that file does not exist.
      val relativePath: String = filePath.replace("file:/", "")
      var file: File = File(Environment.getExternalStorageDirectory(), relativePath)
      if (!file.exists()) {
        // The fallback is returned even if it does not exist either, so callers must still check
        // `exists()`.
        file = File(relativePath)
      }
      return file
    }

    @JvmStatic
    @Throws(PatternException::class)
    fun findPatternGroup(
      group: Int, pattern: String, input: String
    ): String {
      return extractGroup(Pattern.compile(pattern), input, group)
    }

    /**
     * Returns the requested group of the first match. When there is no match, the message includes
     * the input only when it has at most 1024 characters, which keeps very long inputs out of
     * exception text.
     */
    @JvmStatic
    @Throws(PatternException::class)
    fun extractGroup(pattern: Pattern, input: String, group: Int): String {
      val matcher: Matcher = pattern.matcher(input)
      if (matcher.find()) {
        return matcher.group(group)
      } else if (input.length > 1024) {
        throw PatternException(StringUtils.concat3(
          "Failed to find pattern \"",
          pattern.pattern(),
          "\"",
        ))
      } else {
        throw PatternException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"")
      }
    }

    @JvmStatic
    fun matchFirstPattern(patterns: Array<Pattern>, input: String): Matcher {
      // Only the first failing pattern's message is kept, so the exception names the first pattern
      // tried.
      var patternError: PatternException? = null
      for (pattern in patterns) {
        val matcher: Matcher = pattern.matcher(input)
        if (matcher.find()) {
          return matcher
        }
        if (patternError == null) {
          if (input.length > 1024) {
            patternError = PatternException(
              StringUtils.concat3("Failed to find pattern \"", pattern.pattern(), "\"")
            )
          } else {
            patternError = PatternException("Failed to find pattern \"" + pattern.pattern() + "\" inside of \"" + input + "\"")
          }
        }
      }
      // A null error here can only mean the loop never ran, that is, the array was empty.
      if (patternError == null) {
        throw PatternException("Empty patterns array passed to matchMultiplePatterns")
      } else {
        throw patternError
      }
    }

    @JvmStatic
    @Throws(DateParseException::class)
    fun parseIsoDate(isoDate: String): OffsetDateTime {
      try {
        return OffsetDateTime.ofInstant(Instant.parse(isoDate), ZoneOffset.UTC)
      } catch (e: DateTimeParseException) {
        throw DateParseException(StringUtils.concat3(
          "Could not parse date: \"",
          isoDate,
          "\"",
        ), e)
      }
    }

    @JvmStatic
    fun instantiateGlideModule(className: String): OkHttpGlideModule {
      val moduleClass: Class<*>
      try {
        moduleClass = Class.forName(className)
      } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
      }
      // `throwGlideModuleError` returns Nothing, so each catch branch can stand as a value of this
      // try expression.
      val module: Any = try {
        moduleClass.getDeclaredConstructor().newInstance()
      } catch (e: InstantiationException) {
        throwGlideModuleError(moduleClass, e)
      } catch (e: IllegalAccessException) {
        throwGlideModuleError(moduleClass, e)
      } catch (e: NoSuchMethodException) {
        throwGlideModuleError(moduleClass, e)
      } catch (e: InvocationTargetException) {
        throwGlideModuleError(moduleClass, e)
      }
      if (module !is OkHttpGlideModule) {
        throw RuntimeException("Expected instanceof GlideModule, but found: $module")
      } else {
        return module
      }
    }

    @JvmStatic
    fun getPyDir(): File {
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(getCacheDir()), File.separator, "py"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      return dir
    }

    @JvmStatic
    fun readFileText(file: File): String {
      // Any failure, including a missing file, gives an empty string. Callers cannot tell an empty
      // file from an unreadable one.
      var text: String
      try {
        text = readStreamText(FileInputStream(file))
      } catch (e: Exception) {
        text = ""
      }
      return text
    }

    @JvmStatic
    fun readStreamText(inputStream: InputStream): String {
      return try {
        // The stream is read to its end and closed, whatever available() says.
        val buffer: ByteArray = inputStream.use { it.readBytes() }
        // Bytes are decoded as UTF-8. Malformed sequences become replacement characters instead of
        // throwing.
        String(buffer, StandardCharsets.UTF_8)
      } catch (e: IOException) {
        e.printStackTrace()
        ""
      }
    }

    @JvmStatic
    fun setUniqueSpan(
      spannable: SpannableStringBuilder,
      span: Any,
      start: Int,
      end: Int
    ) {
      for (existing in spannable.getSpans(start, end, span.javaClass)) {
        // Only spans of the same class, range and flag are replaced, so repeated calls do not
        // stack identical spans.
        if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end && spannable.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
          spannable.removeSpan(existing)
        }
      }
      // EXCLUSIVE_EXCLUSIVE means text typed at either edge of the range is not covered by the
      // span.
      spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun setFontPaddingTop(view: TextView, padding: Int) {
      Checks.requireNonNegative(padding)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Api28Helper.setFirstBaselineToTop(view, padding)
        return
      }
      val fontMetrics = view.paint.fontMetricsInt
      val top: Int
      // With font padding, the font's top is the reference, otherwise its ascent. Both are
      // negative values measured from the baseline.
      if (view.includeFontPadding) {
        top = fontMetrics.top
      } else {
        top = fontMetrics.ascent
      }
      // The padding changes only when the request exceeds the font's own extent. For example, top
      // = -20 and padding 30 set top padding to 10; padding 15 leaves the view unchanged.
      if (padding > Math.abs(top)) {
        view.setPadding(view.paddingLeft, padding + top, view.paddingRight, view.paddingBottom)
      }
    }

    @JvmStatic
    fun getCacheDir(): File {
      // Every cache-based directory helper here resolves through this context's cache directory.
      return WebHelper.appContext().cacheDir
    }

    /**
     * The bottom-edge counterpart of `setFontPaddingTop`, with no platform shortcut, so it runs on
     * every version.
     */
    @JvmStatic
    fun setFontPaddingBottom(view: TextView, padding: Int) {
      Checks.requireNonNegative(padding)
      val fontMetrics = view.paint.fontMetricsInt
      val bottom: Int
      if (view.includeFontPadding) {
        bottom = fontMetrics.bottom
      } else {
        bottom = fontMetrics.descent
      }
      // Bottom and descent are positive below the baseline. For example, bottom = 5 and padding 12
      // give bottom padding 7, while padding 4 changes nothing.
      if (padding > Math.abs(bottom)) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding - bottom)
      }
    }

    /**
     * Compares only command types and parameter counts, never parameter values. A null on either
     * side gives false, and two empty arrays give true.
     */
    @JvmStatic
    fun pathsHaveSameCommands(source: Array<PathSegment>?, destination: Array<PathSegment>?): Boolean {
      if (source != null && destination != null) {
        if (source.size != destination.size) {
          return false
        } else {
          for (index in source.indices) {
            val sourceSegment: PathSegment = source[index]
            val destinationSegment: PathSegment = destination[index]
            if (sourceSegment.type != destinationSegment.type || sourceSegment.params.size != destinationSegment.params.size) {
              return false
            }
          }
          return true
        }
      } else {
        return false
      }
    }

    /**
     * `getFontMetricsInt(null)` returns the font's recommended line height. The difference is
     * added as extra spacing at multiplier 1.0, for example 24 px against 19 adds 5. A smaller
     * value gives negative extra spacing.
     */
    @JvmStatic
    fun setLineSpacingPx(view: TextView, px: Int) {
      Checks.requireNonNegative(px)
      val fontHeight: Int = view.paint.getFontMetricsInt(null)
      if (px != fontHeight) {
        view.setLineSpacing((px - fontHeight).toFloat(), 1.0f)
      }
    }

    @JvmStatic
    fun checkNonNegative(name: String, value: Long) {
      if (value < 0L) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
      }
    }

    @JvmStatic
    fun setTextAppearanceCompat(textView: TextView, resId: Int) {
      // M added the single-argument overload. Older versions need the context-taking form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        textView.setTextAppearance(resId)
      } else {
        textView.setTextAppearance(textView.context, resId)
      }
    }

    @JvmStatic
    fun deleteRecursively(file: File?) {
      // A null file is a no-op. Children are deleted before their directory, because `File.delete`
      // fails on a non-empty directory.
      if (file != null) {
        if (file.isDirectory) {
          for (child in listSortedFiles(file)) {
            deleteRecursively(child)
          }
        }
        // Only successful deletions are logged. Failures are silent and do not stop the rest of
        // the walk.
        if (file.delete()) {
          Log.d("a", "Deleted:${file.absolutePath}")
        }
      }
    }

    @JvmStatic
    fun toJsonString(jsonObject: JsonObject): String {
      val writer: JsonWriter = JsonWriter()
      writer.write(jsonObject)
      // The depth and emptiness checks run before `close`, so an unbalanced or empty writer throws
      // JsonException and its text is never returned.
      if (writer.depth > 0) {
        throw JsonException("Unclosed JSON objects and/or arrays when closing writer")
      } else if (writer.empty) {
        throw JsonException("Nothing was written to the JSON writer")
      } else {
        writer.close()
        return writer.builder.toString()
      }
    }

    @JvmStatic
    fun collectMatching(scene: SceneGraph, type: NodeType): NodeList {
      // The scene is reset before streaming, so each call starts the filter from a fresh scene
      // state.
      scene.reset()
      return NodeStreams.streamOf(type, NodeType::class.java)
        .filter(NodeFilter(scene, type, 2))
        .collect(Collectors.toCollection(ListSupplier(5)))
    }

    @JvmStatic
    fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
      // Always throws, wrapping the reflective cause in a RuntimeException. The Nothing return
      // type tells the compiler that control never continues.
      throw RuntimeException(StringUtils.describeOrEqual(clazz, "Unable to instantiate GlideModule implementation for "), e)
    }

    @JvmStatic
    fun copyStreamToFile(targetFile: File, inputStream: InputStream) {
      inputStream.use {
        // Copies in 8 KiB chunks until `read` returns -1. The target's parent directories and the
        // file are created first by `ensureWritableFile`.
        val buffer: ByteArray = ByteArray(8192)
        // Both streams are closed on any failure, which then goes on to the caller.
        FileOutputStream(ensureWritableFile(targetFile)).use { output ->
          while (true) {
            val read: Int = inputStream.read(buffer)
            if (read == -1) {
              break
            }
            output.write(buffer, 0, read)
          }
        }
      }
    }

    @JvmStatic
    fun getThunderDir(tokenId: String): File {
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(getCacheDir()), File.separator, "thunder"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      val tokenDir: File = File(dir, tokenId)
      if (!tokenDir.exists()) {
        tokenDir.mkdirs()
      }
      return tokenDir
    }

    @JvmStatic
    fun copyFloatArray(source: FloatArray, arrayLength: Int): FloatArray {
      if (arrayLength < 0) {
        throw IllegalArgumentException()
      }
      val length: Int = source.size
      if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
      }
      val copyLength: Int = Math.min(arrayLength, length)
      val copy: FloatArray = FloatArray(arrayLength)
      System.arraycopy(source, 0, copy, 0, copyLength)
      return copy
    }

    @JvmStatic
    fun resolveResourceId(context: Context, attrValue: Int): Int {
      // Looks up the attribute in the platform Animation_Activity style and gives -1 when it has
      // no resource id there.
      val typedArray: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attrValue))
      val resourceId: Int = typedArray.getResourceId(0, -1)
      // The TypedArray must be recycled once the id is read. The id stays valid after recycling.
      typedArray.recycle()
      return resourceId
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
      if (toIndex <= size) {
        return
      } else {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
      }
    }

    @JvmStatic
    fun getTvDir(): File {
      // Unlike the cache helpers, this directory sits at the external storage root.
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "TV"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      return dir
    }

    @JvmStatic
    fun ensureWritableFile(file: File): File {
      try {
        val parentFile: File? = file.parentFile
        if (parentFile != null && !parentFile.exists()) {
          parentFile.mkdirs()
        }
        if (!file.canWrite()) {
          file.setWritable(true)
        }
        if (!file.exists()) {
          file.createNewFile()
        }
        // ownerOnly true grants read, write and execute to the owner alone.
        file.setReadable(true, true)
        file.setWritable(true, true)
        file.setExecutable(true, true)
        return file
      } catch (e: Exception) {
        e.printStackTrace()
        return file
      }
    }

    @JvmStatic
    fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
      // The inverse of `wrapActionModeCallback`: on O and later a wrapper gives back its delegate,
      // and any other callback or null passes through unchanged.
      return if (callback is WrappedActionModeCallback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) callback.delegate else callback
    }

    @JvmStatic
    fun parsePathData(pathData: String): Array<PathSegment> {
      val list = ArrayList<PathSegment>()
      var start: Int = 0
      var end: Int = 1
      while (end < pathData.length) {
        // advance to the next command letter; 'e'/'E' belong to exponents
        while (end < pathData.length) {
          val c: Char = pathData[end]
          // Each product is at most zero only between its bounds, so the test accepts 'A'..'Z' and
          // 'a'..'z'. 'e' and 'E' are excluded because they appear inside numbers such as 1e-5.
          if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) && c != 'e' && c != 'E') {
            break
          }
          ++end
        }
        val segment: String = pathData.substring(start, end).trim()
        if (!segment.isEmpty()) {
          // Close commands carry no numbers, so the parser is skipped for them.
          val params: FloatArray = if (segment[0] == 'z' || segment[0] == 'Z') FloatArray(0)
          else {
            try {
              // A segment cannot hold more numbers than characters, so its length is a safe bound.
              // The array is trimmed to `count` afterwards.
              val results: FloatArray = FloatArray(segment.length)
              val length: Int = segment.length
              var position: Int = 1
              var count: Int = 0
              while (position < length) {
                var index: Int = position
                var prevWasExponent: Boolean = false
                var foundDot: Boolean = false
                var endOfNumber: Boolean = false
                var endedWithSeparatorChar: Boolean = false
                while (index < segment.length) {
                  val c: Char = segment[index]
                  when (c) {
                    ' ' -> {
                      prevWasExponent = false
                      endOfNumber = true
                    }
                    'E', 'e' -> prevWasExponent = true
                    ',' -> {
                      prevWasExponent = false
                      endOfNumber = true
                    }
                    '-' -> {
                      // a minus sign starts a new number unless it follows an exponent
                      if (index != position && !prevWasExponent) {
                        endOfNumber = true
                        endedWithSeparatorChar = true
                      }
                      prevWasExponent = false
                    }
                    '.' -> {
                      // a second dot starts a new number
                      if (!foundDot) {
                        foundDot = true
                      } else {
                        endOfNumber = true
                        endedWithSeparatorChar = true
                      }
                      prevWasExponent = false
                    }
                    else -> prevWasExponent = false
                  }
                  if (endOfNumber) {
                    break
                  }
                  ++index
                }
                // An empty token, such as from a leading space or two commas in a row, adds no
                // value.
                if (position < index) {
                  results[count] = java.lang.Float.parseFloat(segment.substring(position, index))
                  count++
                }
                // A '-' or second '.' that ends a number also starts the next one, so the scan
                // resumes on it. A space or comma is skipped. Thus "30-5" yields 30 and -5, and
                // "0.5.5" yields 0.5 and .5.
                position = if (endedWithSeparatorChar) index else index + 1
              }
              copyFloatArray(results, count)
            } catch (e: NumberFormatException) {
              throw RuntimeException(StringUtils.concat3("error in parsing \"", segment, "\""), e)
            }
          }
          val command: Char = segment[0]
          list.add(PathSegment(command, params))
        }
        start = end
        ++end
      }
      // After the loop, a final command letter with no characters after it has not been added yet.
      // For "M1 2z" the trailing z is added here, while "M1 2" adds nothing.
      if (end - start == 1 && start < pathData.length) {
        val command: Char = pathData[start]
        val noParams: FloatArray = FloatArray(0)
        list.add(PathSegment(command, noParams))
      }
      return list.toTypedArray()
    }

    @JvmStatic
    fun createPath(pathData: String): Path {
      val path: Path = Path()
      val segments: Array<PathSegment> = parsePathData(pathData)
      try {
        PathSegment.toPath(segments, path)
        return path
      } catch (e: RuntimeException) {
        throw RuntimeException("Error in parsing $pathData", e)
      }
    }

    @JvmStatic
    fun wrapActionModeCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
      // Wrapping happens only on API 26 and 27 (O and O_MR1). An existing wrapper is not wrapped
      // again, and null is returned as null.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
        if (callback !is WrappedActionModeCallback && callback != null) WrappedActionModeCallback(callback, textView) else callback
      } else {
        callback
      }
    }

    @JvmStatic
    fun writeBytesToFile(file: File, bytes: ByteArray) {
      try {
        FileOutputStream(ensureWritableFile(file)).use { output ->
          output.write(bytes)
          output.flush()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    @JvmStatic
    fun deepCopyPathData(source: Array<PathSegment>): Array<PathSegment> {
      // Returns a new array whose elements are built by PathSegment's constructor from the
      // matching source element.
      return Array(source.size) { index -> PathSegment(source[index]) }
    }

    @JvmStatic
    fun hasPendingKeyDispatch(view: View, event: KeyEvent): Boolean {
      var handled: Boolean = false
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        // The tag holds per-view state: the last event seen and a map from key code to a weak
        // reference to the capturing view.
        var tag: KeyEventTag? = view.getTag(2131428089) as KeyEventTag?
        var reference: Reference<*>? = null
        if (tag == null) {
          tag = KeyEventTag()
          tag.listenerViews = null
          tag.capturedKeys = null
          tag.lastEvent = null
          view.setTag(2131428089, tag)
        }
        val lastEvent: Reference<*>? = tag.lastEvent
        // The same event object arriving again is ignored, so one event does not trigger the
        // captured listeners twice.
        if (lastEvent == null || lastEvent.get() !== event) {
          tag.lastEvent = WeakReference(event)
          if (tag.capturedKeys == null) {
            tag.capturedKeys = SparseArray()
          }
          val capturedKeys = tag.capturedKeys
          // On ACTION_UP the capture for this key code is removed, so the captured view only
          // receives the key until it is released.
          if (event.action == KeyEvent.ACTION_UP) {
            val index: Int = capturedKeys.indexOfKey(event.keyCode)
            if (index >= 0) {
              reference = capturedKeys.valueAt(index)
              capturedKeys.removeAt(index)
            }
          }
          if (reference == null) {
            reference = capturedKeys.get(event.keyCode)
          }
          if (reference != null) {
            val capturedView: View? = reference.get() as View?
            if (capturedView != null && capturedView.isAttachedToWindow) {
              val listeners: ArrayList<*>? = capturedView.getTag(2131428090) as ArrayList<*>?
              if (listeners != null) {
                // The last-added listener goes first; the first that handles the key ends it.
                for (i in listeners.size - 1 downTo 0) {
                  if ((listeners[i] as View.OnKeyListener).onKey(capturedView, event.keyCode, event)) {
                    break
                  }
                }
              }
            }
            // Reaching this line means a capture existed. The event counts as handled even when
            // the captured view is gone or detached.
            handled = true
          }
        }
      }
      return handled
    }

    @JvmStatic
    fun dispatchKeyEventCompat(
      dispatcher: KeyDispatcher?,
      view: View?,
      callback: Window.Callback?,
      event: KeyEvent
    ): Boolean {
      if (dispatcher == null) {
        return false
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return dispatcher.dispatchKeyEvent(event)
      } else if (callback is Activity) {
        // The Activity sees the interaction first, as in its own dispatch, before the menu key,
        // the window, the decor view and `KeyEvent.dispatch` are each tried in turn.
        callback.onUserInteraction()
        val activityWindow: Window = callback.window
        // Only when the window has an action bar does it see the menu key first.
        if (activityWindow.hasFeature(Window.FEATURE_ACTION_BAR)) {
          val actionBar = callback.actionBar
          if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
            // The `onMenuKeyEvent` lookup runs once per process. An absent method leaves the
            // cached method null, and the menu key then goes on to the window.
            if (!menuKeyMethodChecked) {
              try {
                onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
              } catch (e: NoSuchMethodException) {
              }
              menuKeyMethodChecked = true
            }
            var menuHandled: Boolean = false
            val menuMethod: Method? = onMenuKeyEventMethod
            if (menuMethod != null) {
              try {
                val result: Any? = menuMethod.invoke(actionBar, event)
                if (result != null) {
                  menuHandled = result as Boolean
                }
              } catch (e: IllegalAccessException) {
              } catch (e: InvocationTargetException) {
              }
            }
            if (menuHandled) {
              return true
            }
          }
        }
        if (!activityWindow.superDispatchKeyEvent(event)) {
          val decorView: View? = activityWindow.decorView
          if (!KeyViewHelper.dispatchToView(decorView, event)) {
            // When neither the window nor the decor view handles it, the event goes to the
            // Activity's own callbacks through `KeyEvent.dispatch`, using the decor view's
            // dispatcher state when there is one.
            return event.dispatch(callback, if (decorView != null) decorView.keyDispatcherState else null, callback)
          } else {
            return true
          }
        } else {
          return true
        }
      } else if (callback is Dialog) {
        // The dialog's private key listener field is looked up once and made accessible. It is
        // cached even when absent.
        if (!dialogKeyListenerChecked) {
          try {
            dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
            dialogKeyListenerField!!.isAccessible = true
          } catch (e: NoSuchFieldException) {
          }
          dialogKeyListenerChecked = true
        }
        val listenerField: Field? = dialogKeyListenerField
        var listener: DialogInterface.OnKeyListener? = null
        if (listenerField != null) {
          try {
            listener = listenerField.get(callback) as DialogInterface.OnKeyListener?
          } catch (e: IllegalAccessException) {
            listener = null
          }
        }
        // The dialog's key listener gets the first chance. Otherwise the flow repeats the window,
        // decor view and `KeyEvent.dispatch` steps used for activities.
        if (listener != null && listener.onKey(callback, event.keyCode, event)) {
          return true
        } else {
          val dialogWindow: Window = callback.window!!
          if (!dialogWindow.superDispatchKeyEvent(event)) {
            val decorView: View? = dialogWindow.decorView
            if (!KeyViewHelper.dispatchToView(decorView, event)) {
              return event.dispatch(callback, if (decorView != null) decorView.keyDispatcherState else null, callback)
            } else {
              return true
            }
          } else {
            return true
          }
        }
      } else {
        // A null view, or a view that does not handle the event, falls through to the dispatcher.
        return if (view == null || !KeyViewHelper.dispatchToView(view, event)) {
          dispatcher.dispatchKeyEvent(event)
        } else {
          true
        }
      }
    }

    @JvmStatic
    fun getEpgDir(epgFile: String): File {
      val dir: File = File(StringUtils.joinPath(StringBuilder().append(getCacheDir()), File.separator, "epg"))
      if (!dir.exists()) {
        dir.mkdirs()
      }
      return File(dir, epgFile)
    }

    @JvmStatic
    suspend fun loadSuspending(db: TransactionRunner, sql: String) {
      db.runInTransaction(sql, TransactionAction(1))
    }

    @JvmStatic
    fun spreadBits(destIndex: Int, bits: Long, destination: LongArray) {
      // spreads the bits apart, then keeps the odd bit positions of both halves
      val step16: Long = com.bumptech.glide.d.c(bits, 16, 4294901760L)
      val step8: Long = com.bumptech.glide.d.c(step16, 8, 280375465148160L)
      val step4: Long = com.bumptech.glide.d.c(step8, 4, 67555025218437360L)
      val step2: Long = com.bumptech.glide.d.c(step4, 2, 868082074056920076L)
      val spread: Long = com.bumptech.glide.d.c(step2, 1, 2459565876494606882L)
      // 0xAAAA... has every odd bit position set, so masking keeps bits 1, 3, 5 and so on.
      val oddBitsMask: Long = 0xAAAAAAAAAAAAAAAAuL.toLong()
      // Two words are written, so destination needs at least destIndex + 2 slots.
      destination[destIndex] = spread and oddBitsMask
      // Shifting left by one moves the even bits onto odd positions, so the second word holds the
      // bits the first mask dropped.
      destination[destIndex + 1] = (spread shl 1) and oddBitsMask
    }

    @JvmStatic
    fun buildAvatarList(json: JsonObject, pathPrefix: String): List<MediaItem> {
      val avatars = json.getArray("avatars")
      val items: List<MediaItem>
      if (!StringChecks.isEmptyArray(avatars)) {
        items = avatars.stream()
          .filter(JsonPredicate(5))
          .map(JsonMapper(18))
          .filter(JsonPredicate(8))
          .map(AvatarPathMapper(pathPrefix, 2))
          .collect(Collectors.toUnmodifiableList())
      } else {
        val avatar = json.getObject("avatar")
        val path = avatar.getString("path", null)
        if (!StringChecks.isNullOrEmpty(path)) {
          val list = ArrayList<MediaItem>(1)
          // The avatar's "width" is read with -1 given to `getInt`. The item is built only when
          // the path is non-empty.
          val item: MediaItem = MediaItem(MediaPaths.resolve(pathPrefix, path), -1, avatar.getInt(-1, "width"), 4)
          Objects.requireNonNull(item)
          list.add(item)
          items = Collections.unmodifiableList(list)
        } else {
          items = Collections.emptyList()
        }
      }
      return items
    }

    @JvmStatic
    fun getColorStateListAttr(
      context: Context,
      typedArray: TypedArray,
      index: Int
    ): ColorStateList? {
      // A non-zero resource id is first resolved through ResourceUtils. When that gives null, or
      // there is no resource id, the TypedArray's own color state list is returned.
      if (typedArray.hasValue(index)) {
        val resourceId: Int = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
          val colorStateList: ColorStateList? = ResourceUtils.getColorStateList(context, resourceId)
          if (colorStateList != null) {
            return colorStateList
          }
        }
      }
      return typedArray.getColorStateList(index)
    }

    @JvmStatic
    fun getColorStateListFromWrapper(
      context: Context,
      styledAttr: AttrHolder,
      index: Int
    ): ColorStateList? {
      val typedArray: TypedArray = styledAttr.typedArray
      if (typedArray.hasValue(index)) {
        val resourceId: Int = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
          val colorStateList: ColorStateList? = ResourceUtils.getColorStateList(context, resourceId)
          if (colorStateList != null) {
            return colorStateList
          }
        }
      }
      return styledAttr.getColorStateList(index)
    }

    @JvmStatic
    fun getDrawableAttr(
      context: Context,
      a: TypedArray,
      index: Int
    ): Drawable? {
      // A non-zero resource id is first passed to the helper call. A null result, or no resource
      // id, falls back to the TypedArray's own drawable.
      if (a.hasValue(index)) {
        val resourceId: Int = a.getResourceId(index, 0)
        if (resourceId != 0) {
          val drawable: Drawable? = com.bumptech.glide.d.x(context, resourceId)
          if (drawable != null) {
            return drawable
          }
        }
      }
      return a.getDrawable(index)
    }

    @JvmStatic
    fun getJavaClass(kClass: KClass<*>): Class<*> {
      return kClass.java
    }

    @JvmStatic
    fun getWrapperJavaClass(kClass: KClass<*>): Class<*> {
      var clazz: Class<*> = kClass.java
      if (!clazz.isPrimitive) {
        return clazz
      } else {
        when (clazz.name) {
          "boolean" -> {
            clazz = Boolean::class.javaObjectType
          }
          "byte" -> {
            clazz = Byte::class.javaObjectType
          }
          "char" -> {
            clazz = Char::class.javaObjectType
          }
          "short" -> {
            clazz = Short::class.javaObjectType
          }
          "int" -> {
            clazz = Int::class.javaObjectType
          }
          "float" -> {
            clazz = Float::class.javaObjectType
          }
          "long" -> {
            clazz = Long::class.javaObjectType
          }
          "double" -> {
            clazz = Double::class.javaObjectType
          }
          "void" -> {
            clazz = Void::class.java
          }
          else -> {
          }
        }
        return clazz
      }
    }
  }
}
