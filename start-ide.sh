#!/bin/bash
# このプロジェクトのプラグインを入れた Eclipse IDE を起動する（DISPLAY が要る）。
# 引数: ワークスペースのフォルダ（既定は target/ide/workspace）
set -e
cd "$(dirname "$0")"
plugins=$PWD/repository/target/repository/plugins
compgen -G "$plugins/org.eclipse.equinox.launcher_*.jar" > /dev/null || mvn -B -q -DskipTests verify
# この機械のアーキテクチャ（x86_64 / aarch64）でない SWT フラグメントと、フレームワーク自身とランチャーは並べない
other=$([ "$(uname -m)" = aarch64 ] && echo x86_64 || echo aarch64)
bundles=$(for f in "$plugins"/*.jar; do
  case $(basename "$f") in
    org.eclipse.osgi_*|org.eclipse.equinox.launcher_*|org.eclipse.swt.gtk.linux.${other}_*) ;;
    org.apache.felix.scr_*|org.eclipse.equinox.common_*|org.eclipse.equinox.event_*) echo "reference:file:$f@2:start" ;;
    org.eclipse.core.runtime_*) echo "reference:file:$f@start" ;;
    *) echo "reference:file:$f" ;;
  esac
done | paste -sd, -)
conf=$PWD/target/ide/configuration
mkdir -p "$conf"
printf 'osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\n' "$bundles" > "$conf/config.ini"
exec java -jar "$plugins"/org.eclipse.equinox.launcher_*.jar -install "${plugins%/plugins}" -configuration "$conf" -clean \
  -data "${1:-$PWD/target/ide/workspace}" -application org.eclipse.ui.ide.workbench -consoleLog
