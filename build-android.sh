#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  build-android.sh <basedir> <target dir>
# 1. fetch the AARs of android-aars.txt into target/aars (through a generated pom, without their own poms) and
#    unzip each; its classes.jar -> target/classes
#    (test-only AARs in target/test-aars -> target/test-classes)
# 2. aapt: R.java for the app package + every library package, and target/resources.ap_
# 3. write target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2
APP_PKG=io.uployal.shoshovegan
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# Start every build from empty class dirs: kapt now sees target/classes, and stale generated classes from a previous
# build there (e.g. Dagger *_Factory.class) make Dagger skip regenerating their sources; maven-compiler-plugin's stale
# detection then deletes those .class files and javac fails with "cannot find symbol ..._Factory".
rm -rf "$T/classes" "$T/test-classes" "$T/generated-sources/kapt" "$T/kaptStubs" "$T/kapt-output"
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
  grep -v '^#' "$BASE/android-aars.txt" | while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done; echo '</dependencies></project>'; } > "$T/aars-pom.xml"
rm -rf "$T/aars"; mvn -B -q -f "$T/aars-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$T/aars"
EX=$T/aar-exploded; rm -rf "$EX" "$T/generated-sources/r"; mkdir -p "$EX" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
RES_ARGS=(); PKGS=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$EX/$n
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=$EX/test-$(basename "$aar" .aar); unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done
# aapt (v1) has no 'navigation' resource type: stage the app res, move res/navigation*/ into res/xml*/,
# rewrite @navigation/ references to @xml/, and add an R.navigation alias class to the app R.java afterwards.
RES=$T/res-staged; rm -rf "$RES"; cp -r "$BASE/src/main/res" "$RES"; NAVS=()
for nd in "$RES"/navigation*; do
  [ -d "$nd" ] || continue; xd=$RES/xml${nd#$RES/navigation}; mkdir -p "$xd"
  for f in "$nd"/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done; rmdir "$nd"
done
{ grep -rl '@navigation/' "$RES" --include='*.xml' || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'

# aapt v1 vs. resources written by newer tools: '<id name=x/>' -> '<item type="id" name=x/>';
# drop format= on re-declared android: attrs (constraintlayout), which aapt v1 rejects as "already defined".
find "$EX" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

# aapt v1 needs an id declared before it is referenced (aapt2 does not): turn "@id/x" into "@+id/x" in non-values XML.
find "$EX"/*/res "$RES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
ASSETS=$BASE/src/main/assets; [ -d "$ASSETS" ] || ASSETS=$T/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
  -S "$RES" "${RES_ARGS[@]}" -A "$ASSETS" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
if [ ${#NAVS[@]} -gt 0 ]; then
  RJ=$T/generated-sources/r/${APP_PKG//.//}/R.java
  { echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${NAVS[@]}" | sort -u); do
      id=$(awk -v n="$n" '/public static final class xml /{x=1} x&&/^    }/{x=0} x&&$0~("int "n"=0x"){sub(/.*=/,"");sub(/;.*/,"");print;exit}' "$RJ")
      echo "        public static final int $n=$id;"
    done
    echo "    }"; echo "}"; } > "$RJ.nav"
  sed -i '$ d' "$RJ"; cat "$RJ.nav" >> "$RJ"; rm "$RJ.nav"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
echo "build-android.sh: ${#RES_ARGS[@]} res args, R packages: $APP_PKG:$EXTRA"
