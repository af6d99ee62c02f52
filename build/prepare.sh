#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin at generate-sources):
#  - copies the sources named in build/sources/*.txt into target/selected-src (the compiled set);
#  - unpacks each AAR that the dependency plugin copied to target/aars: classes onto target/classes,
#    resources linked with the app's;
#  - links src/main/res with Debian's aapt into target/android/app.ap_, writing R for the app and each library;
#  - writes com/android/tools/test_config.properties so that Robolectric reads the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# The parcelize compiler plugin is built for the embeddable compiler; kotlin-maven-plugin runs kotlin-compiler.
java -cp "$T/tools/asm.jar:$T/tools/asm-commons.jar" build/Unshade.java \
  "$T/tools/kotlin-parcelize-compiler.jar" "$T/tools/parcelize-compiler.jar"

# A certificate for the stand-in servers on loopback (stubs/), and a trust store holding it that the tests use.
tls="$T/stand-ins-tls"
if [ ! -f "$tls/truststore.p12" ]; then
  mkdir -p "$tls"
  openssl req -x509 -newkey rsa:2048 -nodes -days 365 -subj /CN=localhost \
    -addext "subjectAltName=DNS:localhost,IP:127.0.0.1" -keyout "$tls/key.pem" -out "$tls/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stand-in -file "$tls/cert.pem" -keystore "$tls/truststore.p12" \
    -storetype PKCS12 -storepass changeit >/dev/null
fi

rm -rf "$T/selected-src" && mkdir -p "$T/selected-src"
cat build/sources/*.txt | grep -v "^\s*\(#\|$\)" | sort -u | (cd src/main/java && xargs -r cp --parents -t "../../../$T/selected-src")

rm -rf "$T/aar" "$T/generated-sources/r" "$T/android" && mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/android"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/classes"
  [ -d "$dir/libs" ] && for j in "$dir"/libs/*.jar; do [ -f "$j" ] || continue; unzip -qq -o "$j" -d "$T/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) rejects <id name="..."/>; write it in the form it takes.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
packages+=(app)
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/android/app.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/android/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.weltadex.android
PROPS
