#!/usr/bin/env bash
# The start: builds what is needed and runs the app under Robolectric as a device would, then reads
# device shell commands from standard input (see src/test/java/com/huawei/pengine/start/Shell.java).
# Usage: ./start.sh [appprofile] < commands
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test.classpath >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:target/monitor/classes.jar:$(cat target/test.classpath)" \
    com.huawei.pengine.start.DeviceShell "$@"
