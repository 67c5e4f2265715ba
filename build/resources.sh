#!/bin/bash
# Resource step of the Maven build (generate-sources): the AARs' classes join target/classes,
# Debian's aapt compiles src/main/res with every AAR's res into R.java and the resource apk that
# Robolectric loads, and the backend stand-in gets its hosts file and TLS key store.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
IP=${2:-127.0.0.1}
mkdir -p $T/classes $T/aar $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$T/aar/$n" ] || unzip -qo "$f" -d "$T/aar/$n"
done
for d in $T/aar/*/; do
  n=$(basename "$d")
  if [ ! -e "$T/aar-res/$n.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; }
    done
    if [ -d "$d/res" ]; then
      rm -rf "$T/aar-res/$n"; cp -r "$d/res" "$T/aar-res/$n"
      # three forms this aapt cannot read
      find "$T/aar-res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$T/aar-res/$n" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$T/aar-res/$n.unpacked"
  fi
done
# R classes: one for the app's manifest package, the project's other packages and each library's
pkgs="com.norbevel.payment:com.selviLix.android:com.android.verismart_kotak:com.cashfree.pg.ui:com.cashfree.pg.api"
for m in $T/aar/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  # com.google.android.play.core.client and com.example.ivbaranov.ma keep their committed R
  case "$p" in com.google.android.play.core|com.github.ivbaranov.mli|"") ;; *) pkgs="$pkgs:$p";; esac
done
if [ ! -f $T/backend.p12 ] || [ stubs/backend/hosts -nt $T/backend.p12 ]; then
  rm -f $T/backend.p12
  san=$(grep -v '^#' stubs/backend/hosts | sed 's/^/dns:/' | paste -sd, -)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=$san,ip:127.0.0.1" -keystore $T/backend.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
fi
# the certificates the liveness and face-match uploads pin are the backend stand-in's
mkdir -p $T/pinned-res/raw
for c in eyeblinck rekogverismart; do
  keytool -exportcert -rfc -alias backend -keystore $T/backend.p12 -storepass changeit > $T/pinned-res/raw/$c.pem 2>/dev/null
done
resdirs=(-S $T/pinned-res -S src/main/res)
for r in $T/aar-res/*/; do resdirs+=(-S "$r"); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$pkgs"
# the committed R classes stay the only copies of theirs
rm -rf $T/generated-sources/r/com/example/ivbaranov $T/generated-sources/r/com/google/android/play/core/client
bash build/navigation.sh $T/generated-sources/r
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.norbevel.norbevel
PROPS
# the backend stand-in answers for the hosts the code names (stubs/backend/hosts)
{ for h in $(grep -v '^#' stubs/backend/hosts); do echo "$IP $h"; done; } > $T/hosts
