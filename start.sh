#!/usr/bin/env bash
# Builds the app, starts the cloud and storage stand-ins on this machine and launches the launcher screen under
# Robolectric; prints the screen shown with its texts and writes target/start.png.
# Usage: bash start.sh [--token TOKEN]   (with a token it starts logged in as a demo account)
set -euo pipefail
cd "$(dirname "$0")"
token=""
[ "${1:-}" = "--token" ] && token="${2:-}"
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dnbox.token="$token" \
  | grep -E '(Screen shown|Visible texts|Screenshot):'
