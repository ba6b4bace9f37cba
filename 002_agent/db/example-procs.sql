-- Example stored procedures for database-procedure jobs (type 4) on the project's MariaDB (bin/db),
-- reached through the agent's MySQL path. Load them as the user the jobs connect with (the driver reads the
-- parameter modes, which MariaDB shows to the definer): mariadb -h127.0.0.1 -umoia -pmoia moia < 002_agent/db/example-procs.sql
DELIMITER $$
DROP PROCEDURE IF EXISTS moia_add $$
-- s = a + b; rc (an "R" parameter) becomes the job's return code: 0 when s >= 0, else 1
CREATE PROCEDURE moia_add(IN a INT, IN b INT, OUT s INT, OUT rc INT)
BEGIN
  SET s = a + b;
  SET rc = IF(s >= 0, 0, 1);
END $$
DROP PROCEDURE IF EXISTS moia_fail $$
-- raises an error: the job ends in failure
CREATE PROCEDURE moia_fail(IN msg VARCHAR(100))
BEGIN
  SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = msg;
END $$
DELIMITER ;
