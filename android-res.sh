#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin), after maven-dependency-plugin has copied every
# AAR of the build into target/aar/<scope>/. It
#  1. unzips each AAR and puts its classes.jar (and libs/*.jar) into target/classes
#     (compile/runtime scope) or target/test-classes (test scope), so that kotlinc, kapt,
#     javac and surefire all see them;
#  2. runs aapt once over src/main/res + every AAR's res/, writing the app's R (final ids) and
#     one R per library package to target/generated-sources/r, and the resource apk;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources).
# Before that, every build, it stages src/main/java into target/app-src (the pom's source
# directory) less what excluded-sources.txt names: paths or globs under the app's package folder
# (the classes that don't compile yet; the list only shrinks). A developer's own untracked
# excluded-sources.local.txt, where present, is read instead.
# Skips all of it when the AARs, src/main/res|assets, the manifest and this script are unchanged.
set -euo pipefail
shopt -s nullglob
cd "${1:-.}"
B=$PWD T=$PWD/target X=$PWD/target/aar-x R=$PWD/target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "missing $FW: apt-get install aapt android-framework-res" >&2; exit 1; }
MANIFEST=$B/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

rm -rf "$T/app-src" && mkdir -p "$T" && cp -rp "$B/src/main/java" "$T/app-src"
EXCL=$B/excluded-sources.local.txt; [ -f "$EXCL" ] || EXCL=$B/excluded-sources.txt
if [ -f "$EXCL" ]; then
  ( cd "$T/app-src/${APP_PKG//.//}" && sed '/^\s*\(#\|$\)/d' "$EXCL" | while read -r p; do rm -rf $p; done )
fi

SIG=$( { cd "$T/aar" && find . -name '*.aar' -printf '%p %s\n' | sort
         cd "$B/src/main" && find res assets AndroidManifest.xml -printf '%p %s %T@\n' 2>/dev/null | sort
         cat "$0"; } | md5sum)
if [ "$SIG" = "$(cat "$T/android-res.sig" 2>/dev/null)" ] && [ -f "$T/resources.ap_" ] && [ -d "$R" ] &&
   [ -f "$T/$(head -1 "$T/aar-classes.list")" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ]; then
  rm -rf "$T/aar"; echo "android-res: up to date"; exit 0
fi
# classes an earlier run put into target/(test-)classes go first (a dependency may have changed)
if [ -f "$T/aar-classes.list" ]; then (cd "$T" && xargs -d '\n' rm -f < aar-classes.list); fi
rm -rf "$X" "$R" "$T/app-res" "$T/assets" "$T/r-txt" "$T/aar-classes.list" "$T/android-res.sig"
mkdir -p "$X" "$R" "$T/assets" "$T/r-txt" "$T/classes" "$T/test-classes/com/android/tools"

# The app's res, staged for aapt (v1): it has no 'navigation' type (graphs go to xml/, and get
# R.navigation aliases below) and no forward @id/ references (aapt2 has both).
cp -r "$B/src/main/res" "$T/app-res"
if [ -d "$B/src/main/assets" ]; then cp -r "$B/src/main/assets/." "$T/assets/"; fi
NAV=$(cd "$T/app-res" && ls navigation 2>/dev/null | sed 's/\.xml$//' || true)
if [ -n "$NAV" ]; then
  mkdir -p "$T/app-res/xml" && mv "$T/app-res/navigation/"* "$T/app-res/xml/" && rmdir "$T/app-res/navigation"
fi

DIRS=("$T/app-res")
# by file name, so androidx.* comes before com.android.support.*: the first copy of a class
# (support-v4 28 and androidx both ship e.g. androidx.versionedparcelable) or of an attr wins
for aar in $(cd "$T/aar" && ls */*.aar | awk -F/ '{print $2, $0}' | sort | cut -d' ' -f2); do
  d=$X/$(basename "$aar" .aar) out=$T/classes
  if [ "${aar%%/*}" = test ]; then out=$T/test-classes; fi
  unzip -qo "$T/aar/$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qn "$j" -d "$out"
      unzip -Z1 "$j" | grep -v '/$' | sed "s#^#${out#$T/}/#" >> "$T/aar-classes.list"
    fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then DIRS+=("$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  # a library's R.txt names the R fields its code uses; collect them by package
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then cat "$d/R.txt" >> "$T/r-txt/$pkg"; fi
done
rm -rf "$T/aar"   # copy-dependencies fills it anew each build, so no stale version stays

# What aapt2 accepts and aapt (v1) does not: forward @id/ references; <id name=../>; a format
# on an android: attr; one attr defined twice, as support-v4 28 and androidx.core both do
# (e.g. fontProviderFetchStrategy): the first definition (the app's, then by AAR order) stays,
# later ones become bare references inside a declare-styleable and go at top level.
find "${DIRS[@]}" -name '*.xml' ! -path '*/values*' -print0 |
  xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' -e 's#@navigation/#@xml/#g'
VALUES=(); for r in "${DIRS[@]}"; do VALUES+=("$r"/values*/*.xml); done
if [ ${#VALUES[@]} -gt 0 ]; then
sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
  -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' "${VALUES[@]}"
awk 'FNR == 1 { if (out) close(out); out = FILENAME ".new"; skip = 0; ds = 0 }
  skip { if (/<\/attr>/) skip = 0; next }
  /<declare-styleable/ { ds = 1 }
  /<\/declare-styleable>/ { ds = 0 }
  /<attr [^>]*name="/ && !/name="android:/ && (/format="/ || !/\/>/) {
    n = $0; sub(/.*<attr [^>]*name="/, "", n); sub(/".*/, "", n)
    if (n in seen) {
      if (ds) { x = $0; sub(/<attr .*/, "<attr name=\"" n "\"/>", x); print x > out }
      skip = !/\/>/ && !/<\/attr>/
      next
    }
    seen[n] = 1
  }
  { print > out }' "${VALUES[@]}"
for f in "${VALUES[@]}"; do if [ -f "$f.new" ]; then mv "$f.new" "$f"; fi; done
fi

S=(); for r in "${DIRS[@]}"; do S+=(-S "$r"); done   # the app's res first: it wins
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${S[@]}" -A "$T/assets" \
  -J "$R" --output-text-symbols "$T" -F "$T/resources.ap_"

# One R per library package: the symbols of its R.txt with the final ids of the app's R.txt,
# as AGP does (aapt's --extra-packages would copy the whole R, ~2 MB, into every package).
for f in "$T"/r-txt/*; do
  pkg=$(basename "$f")
  mkdir -p "$R/${pkg//.//}"
  sort -u "$f" | awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val { body[$2] = body[$2] "        public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (c in body) printf "    public static final class %s {\n%s    }\n", c, body[c]
          print "}" }' "$T/R.txt" - > "$R/${pkg//.//}/R.java"
done

# R.navigation.NAME: aliases of the R.xml ids that the staged graphs got
if [ -n "$NAV" ]; then
  APP_R=$R/${APP_PKG//.//}/R.java
  { echo "    public static final class navigation {"
    for n in $NAV; do awk -v n="$n" '$2 == "xml" && $3 == n { print "        public static final int " n " = " $4 ";" }' "$T/R.txt"; done
    echo "    }"; echo "}"; } > "$T/nav.java"
  sed -i '$ d' "$APP_R" && cat "$T/nav.java" >> "$APP_R"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "$SIG" > "$T/android-res.sig"
