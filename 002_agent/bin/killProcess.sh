#!/bin/sh
# Stops a CMD job (run by CmdJobStopper as ${moia.base.path}/bin/killProcess.sh <pid>):
# kills the job's shell <pid> and every process below it.
[ -n "$1" ] && [ "$1" != 0 ] && [ -d "/proc/$1" ] || { echo "no process $1"; exit 1; }
tree() {
  for c in $(cat /proc/"$1"/task/*/children 2>/dev/null); do tree "$c"; done
  echo "$1"
}
kill -9 $(tree "$1") && echo "killed $1"
