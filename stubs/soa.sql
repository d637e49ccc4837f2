-- 替身（stand-in）：SOA/BPM 的 Oracle 数据库中流程实例的当前审批人，以 H2 的 Oracle 模式运行；脚本可重复执行。
CREATE TABLE IF NOT EXISTS bpm_current_assignees(instance_id VARCHAR(30), task_node VARCHAR(50), assignee VARCHAR(50), seq INT) AS SELECT * FROM (VALUES
 ('INS-1001', '总经理审批', '周一', 1), ('INS-1001', '总经理审批', '吴二', 2), ('INS-1001', '总经理审批', '郑三', 3),
 ('INS-1001', '总经理审批', '冯四', 4), ('INS-1001', '总经理审批', '陈五', 5), ('INS-1001', '总经理审批', '褚六', 6),
 ('INS-1001', '总经理审批', '卫七', 7), ('INS-1001', '总经理审批', '蒋八', 8), ('INS-1001', '总经理审批', '沈九', 9),
 ('INS-1002', '部门审批', '韩一', 1), ('INS-1002', '部门审批', '杨二', 2));
