#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). Turns the AARs that
# maven-dependency-plugin copied into target/aar/{main,test} into something javac
# and Robolectric can use:
#   * classes.jar (+ libs/*.jar) of main AARs  -> target/classes
#   * classes.jar (+ libs/*.jar) of test AARs  -> target/test-classes
#   * app res + every main AAR's res linked by aapt -> target/generated-sources/r
#     (R.java for the app and for every AAR package, same ids) and
#     target/resources.ap_ (the compiled resource APK Robolectric loads).
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
target=$1 manifest=$2 res=$3 framework=$4

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is much faster than one JVM per archive; jar (always there with the JDK) is the fallback
if command -v unzip >/dev/null; then extract() { unzip -qo "$1" -d "$2"; }
else extract() { (cd "$2" && jar xf "$1"); }
fi

unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

for scope in main test; do
  [ "$scope" = main ] && classes=$target/classes || classes=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

# aapt: the first -S wins on conflicts; later ones are overlays (--auto-add-overlay
# adds what only they define). Every AAR package gets its own R with the same ids.
args=(-S "$res")
packages=()
for dir in "$unpacked"/main/*/; do
  if [ -d "$dir/res" ]; then args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${args[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
